/*
 * Reacts to package added, removed and changed broadcasts and to external-storage app availability
 * by reloading the app list at once when the launcher activity is both started and resumed.
 * Otherwise it sets LauncherController.debugEnabled instead of loading. Any other action, or a
 * null one, is only logged.
 */
package app.launcher;

import app.core.AppContainer;
import app.settings.LauncherController;
import app.util.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanterix.optimal.App;
import com.lanterix.optimal.Main;

public final class AppsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppUtils.log("AppsBrReceiver Br Received " + action + "::" + intent.getDataString());
        // A null action skips the switch and is logged as unknown.
        if (action != null) {
            switch (action) {
                case "android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE":
                case "android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE":
                case "android.intent.action.PACKAGE_CHANGED":
                case "android.intent.action.PACKAGE_REMOVED":
                case "android.intent.action.PACKAGE_ADDED":
                    // The immediate reload needs App.appController non-null and both lifecycle
                    // flags set; failing any of these leads to the flag below.
                    if (App.appController != null) {
                        Main main = AppContainer.getController().activity;
                        if (main.started.get() && main.resumed.get()) {
                            System.currentTimeMillis();
                            AppContainer.getController().appList.startLoading();
                            return;
                        }
                    }
                    // Reload later, when the launcher is active again
                    LauncherController.debugEnabled = true;
                    return;
                default:
                    break;
            }
        }
        AppUtils.log("AppsBrReceiver " + ("Unknown broadcast received: " + action));
    }
}
