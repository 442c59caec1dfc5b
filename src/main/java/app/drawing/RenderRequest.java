/*
 * A shared singleton task that asks DrawingStore.drawingView to render once, first sleeping one
 * second when the rendering flag is set.
 */
package app.drawing;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import android.opengl.GLSurfaceView;

public final class RenderRequest extends Lambda implements Function0 {
    public static final RenderRequest INSTANCE;

    static {
        INSTANCE = new RenderRequest(0);
    }

    public RenderRequest(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        try {
            // The flag is checked once, not polled, so the render is requested after at most one
            // wait, whatever the flag holds by then.
            if (DrawingStore.rendering.get()) {
                Thread.sleep(1000L);
            }
            // The static field is read into a local so the null check and the call use the same
            // view.
            final GLSurfaceView drawingView = DrawingStore.drawingView;
            if (drawingView != null) {
                drawingView.requestRender();
            }
            return Unit.INSTANCE;
        } catch (InterruptedException ex) {
            throw rethrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
