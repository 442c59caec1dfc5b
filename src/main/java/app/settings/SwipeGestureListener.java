/*
 * Opens the notification panel for a fling on the home screen that is mainly vertical, downward,
 * longer than minDistance and faster than 600 pixels per second vertically. The panel is expanded
 * by calling expandNotificationsPanel on the status bar service through reflection.
 */
package app.settings;

import android.view.GestureDetector;
import android.view.MotionEvent;

import crash.CrashReporter;
import app.util.AppUtils;

/**
 * Detects a downward swipe on the home screen and opens the notification bar.
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final LauncherController owner;
    public final int minDistance;

    public SwipeGestureListener(int minDistance, LauncherController owner) {
        this.minDistance = minDistance;
        this.owner = owner;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        AppUtils.log("onFling");

        if (e1 == null) {
            // Without the starting down event there is no distance to measure, so the fling is not
            // handled.
            return false;
        }

        float distY = e2.getY() - e1.getY();
        float distX = e2.getX() - e1.getX();

        if (Math.abs(distY) > Math.abs(distX)) {
            AppUtils.log("velocityY " + velocityY);
            // Screen y grows downward, so distY > 0 means a downward swipe. From y 100 to y 400
            // with x moving 50, distY is 300, which passes if minDistance is below 300 and the
            // vertical speed exceeds 600.
            if (Math.abs(distY) > minDistance && Math.abs(velocityY) > 600 && distY > 0) {
                AppUtils.log("swipe down detected, showing notification bar");
                LauncherController launcher = owner;
                // expand the status bar through the hidden StatusBarManager API
                try {
                    Object statusbarService = launcher.activity.getSystemService("statusbar");
                    Class.forName("android.app.StatusBarManager").getMethod("expandNotificationsPanel")
                            .invoke(statusbarService);
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                    e.printStackTrace();
                }
                // True is returned even when the reflective call fails, so every qualifying swipe
                // is consumed.
                return true;
            }
        }

        return false;
    }
}
