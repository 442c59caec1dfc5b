/*
 * Runnable whose mode picks the action: mode 0 clears an active search input, or, when hideLayout
 * returns false, flips the app list's hidden-apps flag and redraws the list. Any other mode makes
 * the clock visible.
 */
package app.settings;

import app.launcher.AppListLoader;
import app.launcher.SearchBarReset;
import android.view.View;

public final class HomeRunnable implements Runnable {
  public final int mode;
  public final LauncherController owner;

  public HomeRunnable(int mode, LauncherController owner) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public void run() {
    if (mode == 0) {
      LauncherController controller = owner;
      // An active search input takes priority; the hidden-apps toggle only happens when no search
      // is in progress.
      if (SearchBarReset.inputActive) {
        SearchBarReset.resetSearchBar(controller.activity);
      } else if (!controller.activity.hideLayout()) {
        AppListLoader list = controller.appList;
        // XOR with true inverts the flag, so successive runs alternate between showing and hiding.
        list.showHidden ^= true;
        list.updateUi();
      }
    } else {
      LauncherController controller = owner;
      // Every mode other than 0 does this.
      controller.activity.getViews().clock.setVisibility(View.VISIBLE);
    }
  }
}
