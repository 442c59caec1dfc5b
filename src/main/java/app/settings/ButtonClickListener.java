/*
 * Performs one of four launcher actions chosen by the action code given at construction. Code 0
 * reads minutes and seconds from the activity's input fields and starts a RingtoneCountdown kept
 * in the controller's timerState holder. Code 1 hides the current layout, and code 2 runs a
 * SettingsInitTask on a BackgroundThread with the controller's timer holder. Any other code
 * reloads the launcher through LauncherController.reload. The owner controller supplies the
 * activity and the shared holders.
 */
package app.settings;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.Holder;
import app.alarm.RingtoneCountdown;
import crash.CrashReporter;
import app.threads.BackgroundThread;
import app.util.AppUtils;

import com.lanterix.optimal.Main;

/**
 * Handles clicks on launcher buttons.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final LauncherController owner;

    public ButtonClickListener(int action, LauncherController owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: { // timerStart
                LauncherController launcher = this.owner;
                Main activity = launcher.activity;
                int seconds = 0;
                int minutes = 0;
                // A field that is empty or not a number leaves its value at 0, so minutes "2" with
                // empty seconds gives 2:0.
                try {
                    minutes = Integer.parseInt(String.valueOf(activity.getViews().minutesInput.getText()));
                } catch (Exception e) {
                }
                try {
                    seconds = Integer.parseInt(String.valueOf(activity.getViews().secondsInput.getText()));
                } catch (Exception e) {
                }
                AppUtils.log("timerStart: " + minutes + ":" + seconds);
                // Nothing starts when both parts are zero or less, and the click is also ignored
                // while timerState is null.
                if (minutes > 0 || seconds > 0) {
                    Holder timerState = launcher.timerState;
                    if (timerState != null) {
                        // For 2 minutes 30 seconds this gives 150, and the countdown is built with
                        // 150 and 150000 milliseconds; the millisecond value is multiplied as a
                        // long.
                        int totalSeconds = minutes * 60 + seconds;
                        AppUtils.log("starting timer for " + totalSeconds + " secs");
                        AppCompatTextView timerText = ((Main) timerState.value).getViews().timerText;
                        // cancel a countdown that is still running
                        CountDownTimer previous = (RingtoneCountdown) timerState.extra;
                        if (previous != null) {
                            previous.cancel();
                            timerState.extra = null;
                        }
                        CountDownTimer countdown = new RingtoneCountdown(timerState, timerText, totalSeconds, totalSeconds * 1000L);
                        // The holder keeps the running countdown in extra so that the next start
                        // and LauncherController.onStop can cancel it.
                        timerState.extra = countdown;
                        countdown.start();
                    }
                }
                return;
            }
            case 1: // hide layout
                // Failures while hiding are reported to CrashReporter and printed, and the click
                // still returns normally.
                try {
                    owner.activity.hideLayout();
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                    e.printStackTrace();
                }
                return;
            case 2: { // run task on background thread
                Holder timer = owner.timer;
                SettingsInitTask task = new SettingsInitTask(timer, 2);
                // The task runs off the UI thread, so this click returns right away.
                new BackgroundThread(task).start();
                return;
            }
            default: // reload launcher
                owner.reload();
                return;
        }
    }
}
