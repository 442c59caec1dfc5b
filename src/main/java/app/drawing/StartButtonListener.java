/*
 * A click listener whose action depends on kind. Kind 0 refreshes the current DrawingView on a
 * background thread through SurfaceRefresher, and does nothing when there is no view. Any other
 * kind logs the click and starts a SettingsInitTask on a BackgroundThread, built from the
 * controller's timer holder and 2.
 */
package app.drawing;

import app.core.AppContainer;

import android.view.View;

import app.settings.SettingsInitTask;

import com.lanterix.optimal.App;

import app.util.AppUtils;
import app.threads.BackgroundThread;
import app.common.Holder;
import ref.AppRef;

public final class StartButtonListener implements View.OnClickListener {
    // 0: refresh the drawing surface, otherwise: welcome dialog start button
    public final int kind;

    public StartButtonListener(final int type) {
        this.kind = type;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final DrawingView drawingView = DrawingStore.drawingView;
                if (drawingView != null) {
                    new BackgroundThread(new SurfaceRefresher(drawingView)).start();
                }
                break;
            }
            default: {
                AppUtils.log("WelcomeDialog: start button clicked");
                final AppRef settings = App.settings;
                final Holder host = AppContainer.getController().timer;
                new BackgroundThread(new SettingsInitTask(host, 2)).start();
                break;
            }
        }
    }
}
