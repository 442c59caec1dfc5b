package com.lanterix.optimal;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import app.core.AppContainer;
import app.drawing.DrawingStore;
import app.launcher.SearchBarReset;
import app.settings.LauncherController;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The device's part for tests: installed apps, starting Main as Android does, and waiting for the
 * launcher's background work.
 */
public final class Host {
    private Host() {
    }

    public static PackageManager packageManager() {
        return RuntimeEnvironment.getApplication().getPackageManager();
    }

    /** Installs a package with one launcher activity labelled label. */
    public static void installApp(String packageName, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Start";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        activity.exported = true;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        shadowOf(packageManager()).installPackage(info);
        shadowOf(packageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packageManager()).addIntentFilterForActivity(new ComponentName(packageName, activity.name), filter);
    }

    public static void installApps() {
        installApp("org.example.mail", "Mail");
        installApp("org.example.camera", "Camera");
        installApp("org.example.browser", "Browser");
        installApp("org.example.clock", "Alarm Clock");
    }

    /** Runs the main looper and waits for background threads until done holds, or fails. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The popup shown in Main's overlay, or null when the overlay is closed. */
    public static View popup(Main main) {
        LinearLayout overlay = (LinearLayout) main.getLayout().second;
        return overlay.getVisibility() == View.VISIBLE && overlay.getChildCount() > 0 ? overlay.getChildAt(0) : null;
    }

    /** Waits for a popup holding the view id and returns the popup. */
    public static View waitForPopup(Main main, int viewId) {
        waitFor("a popup with " + viewId, () -> popup(main) != null && popup(main).findViewById(viewId) != null);
        return popup(main);
    }

    /** Lets queued background work and UI posts finish. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static LauncherController controller() {
        return AppContainer.getController();
    }

    /** Static state is per process on a device; each test starts as a new process would. */
    public static void newProcess() {
        App.appController = null;
        SearchBarReset.inputActive = false;
        SearchBarReset.results.clear();
        DrawingStore.ready = false;
        DrawingStore.drawingView = null;
        DrawingStore.drawingPath = "drawing";
        DrawingStore.rendering.set(false);
        LauncherController.debugEnabled = false;
    }

    /** Starts Main and waits until the launcher screen is bound and shows the app grid. */
    public static ActivityController<Main> start() {
        ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
        waitFor("the launcher screen", () -> controller().appList.adapter != null
                && controller().notes.adapter != null
                && controller().activity.getViews().appGrid.getAdapter() != null
                && controller().appList.adapter.getCount() > 0);
        settle();
        return main;
    }
}
