/*
 * Main launcher activity. Each onCreate installs a new LauncherController, after releasing any
 * earlier one. It then posts a layout task for the current orientation and starts a StartupTask on
 * a background thread. Lifecycle state is held in AtomicBoolean flags. Focus changes use the
 * paused flag: they either start a MainTask or hide the layout panel. Back presses reload the
 * controller or, when they come quickly enough, recreate the activity. The process exits when
 * memory trimming reaches TRIM_MEMORY_COMPLETE or when releasing the controller in onDestroy
 * throws.
 */
package com.lanterix.optimal;

import compat.TaskManager;

import startup.StartupTask;

import app.launch.TaskRunnable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.AppContainer;

import app.util.AppUtils;

import app.threads.BackgroundThread;

import app.views.LauncherViews;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.settings.LauncherController;
import app.settings.LauncherLayoutTask;

import crash.CrashReporter;

import tasks.MainTask;

import ui.BaseActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import ref.AppRef;

public final class Main extends BaseActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Set in onResume and cleared in onPause.
     */
    public final AtomicBoolean inForeground = new AtomicBoolean(false);
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicBoolean hasFocus = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean resumed = new AtomicBoolean(false);
    /**
     * Epoch millis of the previous back press. It starts at 0, so the first press always counts as
     * a single press.
     */
    public long lastBackPress;
    public long lastConfigChange;
    /**
     * These fields stay unset until assigned. getViews, getFiles and getLayout throw
     * UninitializedPropertyAccessException while their field is still null.
     */
    public LauncherViews views;

    public TaskManager files;
    public TaskManager layout;
    public TaskManager backLayout;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        // implemented in the native "optimal" library
        public final native void addDot(int x, int y);

        public final native void r();

        public final native void rz(int w, int h, boolean flag);

        public final native void clear();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        if (e != null) {
            AppRef settings = App.settings;
            GestureDetector gd = AppContainer.getController().gestureDetector;
            // Every non-null event is fed to the controller's gesture detector first. Normal
            // dispatch then runs whether or not the detector used the event.
            if (gd != null) {
                gd.onTouchEvent(e);
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public final void onBackPressed() {
        AppUtils.log("Main.kt onBackPressed");

        long now = System.currentTimeMillis();
        long delta = now - lastBackPress;
        // The timestamp is stored before the check, so a third quick press is measured against the
        // second. Example: presses at 1000 and 1100 give a delta of 100, which is under 150, so
        // the activity recreates. Presses at 1000 and 1200 give 200, so the controller reloads.
        lastBackPress = now;
        if (delta < 150) {

            // double press
            recreate();
            return;
        }

        // single press
        try {

            AppRef settings = App.settings;
            AppContainer.getController().reload();

        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

        return;
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        Intrinsics.checkNotNullParameter(config, "config");
        super.onConfigurationChanged(config);
        AppUtils.log("Main.kt onConfigurationChanged " + config);

        // The orientation is captured once and passed to the layout task, which runs on the
        // controller activity's UI thread. MainTask 0 then runs on a background thread.
        final int or = config.orientation;

        try {

            lastConfigChange = System.currentTimeMillis();


            AppRef settings = App.settings;
            LauncherController c = AppContainer.getController();

            c.activity.runOnUiThread(new LauncherLayoutTask(or, c));

            new BackgroundThread(new MainTask(this, 0)).start();

        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.log("Main.kt onCreate");

        // If a controller already exists, the one AppContainer returns is released before
        // App.appController is replaced by a new one for this activity.
        if (App.appController != null) {
            AppContainer.getController().release();
        }

        App.appController = new LauncherController(this);

        LauncherController c = AppContainer.getController();

        int or;
        Configuration config = null;
        Resources res = getResources();
        if (res != null) {
            config = res.getConfiguration();
        }
        // Falls back to 1 (portrait) when the resources or the configuration are unavailable.
        or = 1;
        if (config != null) {
            or = config.orientation;
        }


        c.activity.runOnUiThread(new LauncherLayoutTask(or,c));

        new BackgroundThread(new StartupTask(this, this, 1)).start();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppUtils.log("Main.kt onDestroy");

        try {
            AppRef settings = App.settings;
            AppContainer.getController().release();
        } catch (Exception pe) {
            CrashReporter.getInstance().recordException(pe);
            pe.printStackTrace();
            // If release fails, the exception is reported and then the whole process exits.
            System.exit(0);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        paused.set(true);
        resumed.set(false);
        inForeground.set(false);
        AppUtils.log("Main.kt onPause");
    }

    @Override
    public final void onResume() {
        super.onResume();

        inForeground.set(true);

        paused.set(false);
        resumed.set(true);
        AppUtils.log("Main.kt onResume");
    }

    @Override
    public final void onStart() {
        super.onStart();
        started.set(true);
    }

    @Override
    public final void onStop() {
        super.onStop();

        AppUtils.log("Main.kt onStop");
        started.set(false);
        // Forwards the stop to the controller only when one has been installed.
        if (App.appController != null) {
            AppContainer.getController().onStop();
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The process exits instead of trimming.
        if (level == TRIM_MEMORY_COMPLETE) {

            AppUtils.log("Main.kt onTrimMemory " + level + " exiting process");
            System.exit(0);

        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            boolean fv = hasFocus;
            this.hasFocus.set(fv);
            AppUtils.log("Main.kt " + (fv ? "focused" : "unfocused"));

            // While paused, a focus change only updates hasFocus and logs.
            if (paused.get()) return;
            if (fv) {
                // focused
                try {
                    new BackgroundThread(new MainTask(this, 1)).start();
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                    e.printStackTrace();
                }

            } else {

                // not focused
                hideLayout();
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    public final LauncherViews getViews() {
        LauncherViews launcherViews = this.views;
        if (launcherViews == null) {
            // Throws when views was never assigned. The throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("views");
            throw null;
        }
        return launcherViews;
    }

    public final TaskManager getFiles() {
        TaskManager t = this.files;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("files");
            throw null;
        }
        return t;
    }

    public final TaskManager getLayout() {
        TaskManager t = this.layout;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layout");
            throw null;
        }
        return t;
    }

    // hides the layout panel if it is shown; returns whether it was visible
    public final boolean hideLayout() {
        // Returns false without touching any view when layout was never assigned.
        if (this.layout == null) {
            return false;
        }

        TaskManager t = getLayout();
        LinearLayout v = (LinearLayout) t.second;

        boolean visible = v.getVisibility() == View.VISIBLE;

        if (visible) {
            // The hide runs later on the UI thread, so the value returned is the visibility before
            // hiding.
            runOnUiThread(new TaskRunnable(v, 7, this));
        }

        return visible;
    }

}
