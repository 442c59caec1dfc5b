/*
 * Holds the launcher's state for one Main activity and drives its startup, reload and teardown.
 * The constructor creates the app list loader, the notes controller and a timer holder. Until it
 * has completed once, initData reads the saved app, icon, notes and drawing settings through the
 * activity's file store into those objects; on every call it posts a TaskRunnable on the UI thread
 * and launches an UpdateLoopContinuation, both sharing the same LaunchTask. reload either
 * refreshes the home screen in place or recreates the activity. release and onStop cancel the
 * countdown kept in timerState and clear the back layout entries.
 */
package app.settings;

import app.common.Holder;
import app.alarm.RingtoneCountdown;
import app.launch.Dispatcher;
import app.launch.LaunchTask;
import app.launcher.AppItemView;
import app.launcher.AppListLoader;
import app.core.AppContainer;
import app.runnable.StopTimerRunnable;
import app.drawing.DrawingStore;
import app.launch.TaskRunnable;
import app.util.AppUtils;
import app.views.LauncherViews;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.widget.LinearLayout;

import com.lanterix.optimal.App;
import com.lanterix.optimal.Main;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import ref.AppRef;

public final class LauncherController {
    public final Main activity;
    public final AppListLoader appList;
    public final NotesController notes;
    /**
     * Passed to SettingsInitTask by the settings button (ButtonClickListener action 2).
     */
    public final Holder timer;
    /**
     * Nullable holder for the countdown: value is the owning Main and extra the running
     * RingtoneCountdown. Timer starts and onStop skip their timer work while it is null.
     */
    public Holder timerState;
    /**
     * Set once initData has read all stored settings, so later calls skip the reads and only post
     * the UI work.
     */
    public boolean dataLoaded;
    public GestureDetector gestureDetector;
    public int mode;
    /**
     * Set just before reload falls back to recreating the activity.
     */
    public boolean restartPending;
    public long lastEventTime;
    public static boolean debugEnabled;

    public LauncherController(Main a) {
        activity = a;
        appList = new AppListLoader(a);
        notes = new NotesController(a);
        timer = new Holder(a, 10);
    }

    public final void reload() {
        Main a = activity;
        // Refreshes in place only when the activity already has its layout and views and the
        // controller held by AppContainer has both its app and notes adapters; that refresh runs
        // as a HomeRunnable on the UI thread. Every other case sets restartPending and recreates
        // the activity.
        if (a.layout != null && a.views != null) {
            AppRef state = App.settings;
            LauncherController launcher = AppContainer.getController();
            if (launcher.appList.adapter != null && launcher.notes.adapter != null) {
                a.runOnUiThread(new HomeRunnable(0, this));
                return;
            }
        }
        restartPending = true;
        a.recreate();
    }

    public final void initData() {
        long startTime = System.currentTimeMillis();
        Main a = activity;
        // Storing the start time in lastConfigChange makes every later log line here report
        // milliseconds elapsed since initData began.
        a.lastConfigChange = startTime;
        AppUtils.log("Launcher.kt onCreate");
        // This one LaunchTask is started here and later handed to both the posted TaskRunnable and
        // the update loop.
        LaunchTask launcherTask = new LaunchTask(true);
        launcherTask.start(null);
        if (!dataLoaded) {
            AppUtils.log("Launcher.kt initData " + (System.currentTimeMillis() - a.lastConfigChange));

            // init all the app stuff from storage so it can be bound
            AppListLoader apps = this.appList;
            long timeStart = System.currentTimeMillis();
            Main appsActivity = apps.main;
            AppUtils.log("Apps.kt Apps started " + (timeStart - appsActivity.lastConfigChange));
            String name = PreferenceKeys.lookupName("AppList");
            AppUtils.log("Apps.kt reading " + name + " at " + (System.currentTimeMillis() - appsActivity.lastConfigChange));
            // Each read is given the field's current value along with the looked-up key, and its
            // result is cast back to the field's type, so the stored type has to match that cast.
            apps.items = (HashMap) appsActivity.getFiles().read(apps.items, name);
            AppUtils.log("Apps.kt " + name + " done at " + (System.currentTimeMillis() - appsActivity.lastConfigChange));
            name = PreferenceKeys.lookupName("AppIconsList");
            AppUtils.log("Apps.kt reading " + name + " at " + (System.currentTimeMillis() - appsActivity.lastConfigChange));
            apps.icons = (HashMap) ((Main) appsActivity.getFiles().owner).getFiles().read(apps.icons, name);
            AppUtils.log("Apps.kt " + name + " done at " + (System.currentTimeMillis() - appsActivity.lastConfigChange));
            int numColumns = (Integer) appsActivity.getFiles().read(apps.numColumns, PreferenceKeys.lookupName("NumColumns"));
            // A stored column count of 0 or less is ignored and the existing count stays.
            if (numColumns > 0) {
                apps.numColumns = numColumns;
            }
            apps.loading = (Boolean) appsActivity.getFiles().read(apps.loading, PreferenceKeys.lookupName("ReduceIconSaturation"));
            apps.scale = (Float) appsActivity.getFiles().read(apps.scale, PreferenceKeys.lookupName("AppSectionWeight"));
            apps.ready = (Boolean) appsActivity.getFiles().read(apps.ready, PreferenceKeys.lookupName("AppNames"));

            // load (default) icon vals
            int iconSize = (Integer) appsActivity.getFiles().read(0, PreferenceKeys.lookupName("IconSize"));
            int previousIconDp = AppItemView.iconSizeDp;
            if (iconSize == 0) {
                // default icon size is a ninth of the smaller screen side
                if (AppUtils.smallestWidthDp == 0) {
                    DisplayMetrics displayMetrics = appsActivity.getResources().getDisplayMetrics();
                    int widthPixels = displayMetrics.widthPixels;
                    int heightPixels = displayMetrics.heightPixels;
                    // Uses the smaller pixel side divided by density, cached in AppUtils so later
                    // calls skip this. For a 1080 x 2340 screen at density 2.75 that is 1080 /
                    // 2.75 = 392 dp after truncation, giving a default icon size of 392 / 9 = 43
                    // dp.
                    AppUtils.smallestWidthDp = (int) ((heightPixels < widthPixels ? heightPixels : widthPixels) / displayMetrics.density);
                }
                iconSize = AppUtils.smallestWidthDp / 9;
            }
            // These are static, so the size applies to every AppItemView; both sides of the shared
            // layout params get the pixel size, keeping icons square.
            AppItemView.iconSizeDp = iconSize;
            AppItemView.iconSizePx = AppUtils.dpToPx(iconSize);
            LinearLayout.LayoutParams iconParams = AppItemView.iconParams;
            iconParams.height = iconParams.width = AppItemView.iconSizePx;
            AppUtils.log("Apps.kt loadSettingsStates done at " + (System.currentTimeMillis() - appsActivity.lastConfigChange));
            PackageManager packageManager = apps.packageManager;
            // loadApps is given the package manager, so a null one fails here with a
            // NullPointerException.
            Objects.requireNonNull(packageManager);
            apps.appList = apps.loadApps(packageManager);
            AppUtils.log("Apps.kt " + apps.icons.size() + " loadIcons done at " + (System.currentTimeMillis() - appsActivity.lastConfigChange));

            // load pages of notes
            NotesController notesController = notes;
            AppUtils.log("Notes.kt loading Notes");
            Main notesActivity = notesController.activity;
            notesController.fontIsBlack = (Boolean) notesActivity.getFiles().read(
                    notesController.fontIsBlack,
                    PreferenceKeys.lookupName("NotesFontIsBlack"));
            notesController.notesHeight = (Integer) notesActivity.getFiles().read(
                    notesController.notesHeight,
                    PreferenceKeys.lookupName("NotesHeight"));
            // textColor depends on fontIsBlack, so it must be set after that read.
            notesController.textColor = notesController.fontIsBlack ? Color.BLACK : Color.WHITE;
            notesController.allNotes = (List) notesActivity.getFiles().read(notesController.allNotes, PreferenceKeys.lookupName("AllNotes"));
            // The active page is read with 0 passed in rather than the field's current value.
            notesController.activePage = (Integer) notesActivity.getFiles().read(0, PreferenceKeys.lookupName("ActiveNotesPageId"));
            notesController.notesVisible = (Boolean) notesActivity.getFiles().read(
                    notesController.notesVisible,
                    PreferenceKeys.lookupName("NotesVisibility"));
            AppUtils.log("Notes.kt Notes init1 Ready " + (System.currentTimeMillis() - notesActivity.lastConfigChange));

            DrawingStore.ready = (Boolean) a.getFiles().read(
                    DrawingStore.ready,
                    PreferenceKeys.lookupName("DPad"));

            AppUtils.log("Launcher.kt initDataDone at " + (System.currentTimeMillis() - a.lastConfigChange));
            // Only set after every read has finished; an exception in a read leaves it false, so
            // the next initData repeats all reads.
            dataLoaded = true;
            AppUtils.log("Launcher.kt data loaded at:" + (System.currentTimeMillis() - a.lastConfigChange));
        }
        LauncherViews views = a.getViews();
        TaskRunnable task = new TaskRunnable(this, 9, launcherTask);
        // Posted through the activity: a view's post from this background thread can land in the
        // view's queue just after the first attach emptied it, and then never run.
        a.runOnUiThread(task);
        // The posted task and the update loop share launcherTask.
        Dispatcher.launch(new UpdateLoopContinuation(null, launcherTask));
    }

    /**
     * Stops what this controller started, before a new Main replaces it or Main is destroyed: the
     * timer and the drawing pad.
     */
    public final void release() {
        onStop();
        // Clearing the static drawingView stops it from still pointing at a view of the Main being
        // replaced.
        DrawingStore.drawingView = null;
    }

    public final void onStop() {
        Holder timerState = this.timerState;
        if (timerState != null) {
            CountDownTimer countdown = (RingtoneCountdown) timerState.extra;
            if (countdown != null) {
                // The countdown is cancelled but stays in extra; the next timer start cancels it
                // again and replaces it.
                countdown.cancel();
            }
            Main owner = (Main) timerState.value;
            // StopTimerRunnable is posted to the UI thread only while the activity reports focus.
            if (owner.hasFocus.get()) {
                owner.runOnUiThread(new StopTimerRunnable(10, timerState));
            }
        }
        AppListLoader apps = this.appList;
        // Clearing the back layout entries is best effort: any exception here, including a null
        // map, is ignored.
        try {
            ((HashMap) apps.main.backLayout.entries).clear();
        } catch (Exception e) {
        }
    }
}
