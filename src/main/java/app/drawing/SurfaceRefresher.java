/*
 * Clears the drawing through Main.companion.clear between pausing and resuming the view, then
 * requests a render, which the view's when-dirty mode needs before it shows the cleared state.
 */
package app.drawing;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import com.lanterix.optimal.Main;

public final class SurfaceRefresher extends Lambda implements Function0 {
    public final DrawingView view;

    public SurfaceRefresher(final DrawingView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        this.view.onPause();
        Main.companion.clear();
        this.view.onResume();
        this.view.requestRender();
        return Unit.INSTANCE;
    }
}
