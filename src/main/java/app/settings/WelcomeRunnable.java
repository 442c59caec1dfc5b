/*
 * Runs the launcher's post-start checks against the owner controller. With showWelcome set, it
 * shows the welcome popup and starts a background DrawableTask the first time, or clears a visible
 * search bar if the dialog was already shown. Without showWelcome, it may prompt to become the
 * default launcher. It then always reloads if a restart is pending, resets the timer text, and
 * runs a one-shot app list load when debugEnabled is set.
 */
package app.settings;

import android.view.View;

import app.launcher.AppListLoader;
import app.launcher.SearchBarReset;
import app.drawing.StartButtonListener;
import app.tasks.DrawableTask;
import app.threads.BackgroundThread;
import app.util.AppUtils;

import com.lanterix.optimal.Main;
import com.lanterix.optimal.R;
import com.lanterix.optimal.utils.Btn;

import crash.CrashReporter;

public final class WelcomeRunnable implements Runnable {
  public final boolean showWelcome;
  public final boolean dialogShown;
  public final LauncherController owner;
  public final long delay;
  public final long timestamp;

  public WelcomeRunnable(boolean showWelcome, boolean dialogShown, LauncherController owner, long delay, long timestamp) {
    this.showWelcome = showWelcome;
    this.dialogShown = dialogShown;
    this.owner = owner;
    this.delay = delay;
    this.timestamp = timestamp;
  }

  @Override
  public void run() {
    LauncherController controller = owner;

    Main activity = controller.activity;
    if (showWelcome) {
      // Popup is built and shown only when dialogShown is false.
      if (!dialogShown) {
        AppUtils.log("Showing Welcome Dialog");
        View dialog = AppUtils.inflate(activity, R.layout.welcome);

        Btn startBtn = dialog.findViewById(R.id.txtBtnStart);
        startBtn.setOnClickListener(new StartButtonListener(1));

        AppUtils.showPopup(activity, dialog, 75, 60, null);

        DrawableTask task = new DrawableTask(3, controller);
        new BackgroundThread(task).start();
      } else if (activity.getViews().searchInput.getVisibility() == View.VISIBLE) {
        SearchBarReset.resetSearchBar(activity);
      }
    } else if (delay > 60000L || controller.mode < 3) {
      AppUtils.log("NOT default, MakeDefaultCycleTime:" + delay);
      controller.lastEventTime = timestamp;
      try {
        // mode is raised before the prompt, so a prompt that throws still counts toward the limit.
        controller.mode++;
        AppUtils.promptDefault(activity);
      } catch (Exception e) {
        // Failures are recorded and printed but not rethrown, so the steps below still run.
        CrashReporter.getInstance().recordException(e);
        e.printStackTrace();
      }
    }

    if (controller.restartPending) {
      // The flag is cleared before reload, so one request causes one reload.
      controller.restartPending = false;
      controller.reload();
    }

    activity.getViews().timerText.setText("00:00");

    if (LauncherController.debugEnabled) {
      // Cleared first, so the debug load happens once per setting of the flag.
      LauncherController.debugEnabled = false;
      AppListLoader loader = controller.appList;
      loader.startLoading();
    }
  }
}
