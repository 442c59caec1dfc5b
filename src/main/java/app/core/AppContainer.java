package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.launcher.AppsBroadcastReceiver;
import app.settings.LauncherController;

import com.lanterix.optimal.App;

/**
 * Process-wide access to the launcher: the controller of the current Main, and the package
 * broadcasts that keep its app list current.
 */
public final class AppContainer {
    public static AppsBroadcastReceiver receiver;

    private AppContainer() {
    }

    /**
     * Registers the package receiver once for the whole process; package broadcasts reach only a
     * receiver registered at run time.
     */
    public static void initialize(Application app) {
        receiver = new AppsBroadcastReceiver();
        IntentFilter packages = new IntentFilter();
        packages.addAction(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packages.addDataScheme("package");
        IntentFilter storage = new IntentFilter();
        storage.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        storage.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, packages, Context.RECEIVER_EXPORTED);
            app.registerReceiver(receiver, storage, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, packages);
            app.registerReceiver(receiver, storage);
        }
    }

    // The controller of the current Main; null before the first Main is created.
    public static LauncherController getController() {
        return App.appController;
    }
}
