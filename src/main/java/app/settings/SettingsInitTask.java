/*
 * Runs one of three background steps, chosen by step, against a shared Holder whose value is the
 * Main activity. Steps 0 and 1 each pause 50 ms on the calling thread; step 0 then posts a
 * LoadingVisibilityTask to the UI thread, and step 1 prepares drawing state. Any other step builds
 * the settings screen once: it inflates the layout, checks that every required view exists, caches
 * a binding Holder in holder.extra, seeds each switch from current state and wires the listeners.
 * Later runs find holder.extra set, skip the build and only post a TaskRunnable for the cached
 * notifications layout.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.launcher.AppListLoader;
import app.common.Holder;
import app.core.AppContainer;
import app.drawing.DrawingStore;
import app.launch.TaskRunnable;
import app.util.AppUtils;

import com.lanterix.optimal.Main;
import com.lanterix.optimal.R;
import com.lanterix.optimal.utils.Btn;
import com.lanterix.optimal.utils.ImgBtn;
import com.lanterix.optimal.utils.Out;
import com.lanterix.optimal.utils.Toggle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;

public final class SettingsInitTask extends Lambda implements Function0 {
  public final int step;
  public final Holder state;

  public SettingsInitTask(Holder state, int step) {
    // Arity 0 for the Kotlin Lambda base, matching Function0.
    super(0);
    this.step = step;
    this.state = state;
  }
  @Override
  public Object invoke() {
    Holder holder = state;
    switch (step) {
      case 0: {
        try {
          // An interrupt during the pause is rethrown unchecked, so invoke ends with
          // InterruptedException and nothing is posted.
          Thread.sleep(50L);
        } catch (InterruptedException e) {
          throw rethrowUnchecked(e);
        }
        Main main = (Main) holder.value;
        // View changes are posted with runOnUiThread rather than made on the thread that runs
        // invoke.
        main.runOnUiThread(new LoadingVisibilityTask(holder, 1));
        break;
      }
      case 1: {
        try {
          Thread.sleep(50L);
        } catch (InterruptedException e) {
          // Same as step 0: an interrupt aborts the step before drawing is prepared.
          throw rethrowUnchecked(e);
        }
        DrawingStore.prepareDrawing((Main) holder.value);
        break;
      }
      default: {
        Main activity = (Main) holder.value;
        initSettings:
        if (holder.extra == null) {
          // Logs milliseconds since the activity's last configuration change, to time how long
          // settings startup takes.
          AppUtils.log("Settings.kt init started " + (System.currentTimeMillis() - activity.lastConfigChange));
          long startedAt = System.currentTimeMillis();
          // Inflated with no parent and not attached, so the caller decides where the returned
          // tree goes.
          View inflatedRoot = LayoutInflater.from(activity).inflate(R.layout.activity_settings, null, false);
          // i always holds the id of the lookup in progress. Leaving the labelled block on a null
          // result keeps the id of the first missing view for the exception message.
          int i = R.id.btnRoot;
          // Every required view must be present; the first missing one is reported below.
          missingView: {
            i = R.id.btnRoot;
            Btn btnRoot = (Btn) AppUtils.findChildViewById(inflatedRoot, R.id.btnRoot);
            if (btnRoot == null) {
                break missingView;
            }
            // The layout's root must itself be a ScrollView, or this cast throws
            // ClassCastException.
            ScrollView scrollView = (ScrollView) inflatedRoot;
            // These locals only prove each view exists; the wiring below finds the views again
            // through root.
            i = R.id.btnTune;
            Btn btnTune = (Btn) AppUtils.findChildViewById(inflatedRoot, R.id.btnTune);
            if (btnTune == null) {
                break missingView;
            }
            i = R.id.btnWakeUp;
            Btn btnWakeUp = (Btn) AppUtils.findChildViewById(inflatedRoot, R.id.btnWakeUp);
            if (btnWakeUp == null) {
                break missingView;
            }
            i = R.id.btnWidgets;
            Btn btnWidgets = (Btn) AppUtils.findChildViewById(inflatedRoot, R.id.btnWidgets);
            if (btnWidgets == null) {
                break missingView;
            }
            i = R.id.imgInformation;
            ImgBtn imgInformation = (ImgBtn) AppUtils.findChildViewById(inflatedRoot, R.id.imgInformation);
            if (imgInformation == null) {
                break missingView;
            }
            i = R.id.show_notifications_holder;
            LinearLayout notifHolder = (LinearLayout) AppUtils.findChildViewById(inflatedRoot, R.id.show_notifications_holder);
            if (notifHolder == null) {
                break missingView;
            }
            i = R.id.txtCacheApps;
            Btn btnCacheApps = (Btn) AppUtils.findChildViewById(inflatedRoot, R.id.txtCacheApps);
            if (btnCacheApps == null) {
                break missingView;
            }
            i = R.id.txtFlushApps;
            Btn btnFlushApps = (Btn) AppUtils.findChildViewById(inflatedRoot, R.id.txtFlushApps);
            if (btnFlushApps == null) {
                break missingView;
            }
            i = R.id.txtFlushNotes;
            Btn btnFlushNotes = (Btn) AppUtils.findChildViewById(inflatedRoot, R.id.txtFlushNotes);
            if (btnFlushNotes == null) {
                break missingView;
            }
            i = R.id.txtInvertFlush;
            Out txtInvertFlush = (Out) AppUtils.findChildViewById(inflatedRoot, R.id.txtInvertFlush);
            if (txtInvertFlush == null) {
                break missingView;
            }
            i = R.id.txtInvertFlushText;
            Out txtInvertFlushText = (Out) AppUtils.findChildViewById(inflatedRoot, R.id.txtInvertFlushText);
            if (txtInvertFlushText == null) {
                break missingView;
            }
            i = R.id.txtNotes;
            Btn btnNotes = (Btn) AppUtils.findChildViewById(inflatedRoot, R.id.txtNotes);
            if (btnNotes == null) {
                break missingView;
            }
            i = R.id.txtSaveApps;
            Btn btnSaveApps = (Btn) AppUtils.findChildViewById(inflatedRoot, R.id.txtSaveApps);
            if (btnSaveApps == null) {
                break missingView;
            }
            i = R.id.txtShowIcon;
            Btn btnShowIcon = (Btn) AppUtils.findChildViewById(inflatedRoot, R.id.txtShowIcon);
            if (btnShowIcon == null) {
                break missingView;
            }
            i = R.id.txtShowNotes;
            Btn btnShowNotes = (Btn) AppUtils.findChildViewById(inflatedRoot, R.id.txtShowNotes);
            if (btnShowNotes == null) {
                break missingView;
            }
            i = R.id.txtSwitchClock;
            Toggle toggleClock = (Toggle) AppUtils.findChildViewById(inflatedRoot, R.id.txtSwitchClock);
            if (toggleClock == null) {
                break missingView;
            }
            i = R.id.txtSwitchColors;
            Toggle toggleColors = (Toggle) AppUtils.findChildViewById(inflatedRoot, R.id.txtSwitchColors);
            if (toggleColors == null) {
                break missingView;
            }
            i = R.id.txtSwitchFlush;
            Toggle toggleFlush = (Toggle) AppUtils.findChildViewById(inflatedRoot, R.id.txtSwitchFlush);
            if (toggleFlush == null) {
                break missingView;
            }
            i = R.id.txtSwitchFont;
            Toggle toggleFont = (Toggle) AppUtils.findChildViewById(inflatedRoot, R.id.txtSwitchFont);
            if (toggleFont == null) {
                break missingView;
            }
            i = R.id.txtSwitchLoadApps;
            Toggle toggleLoadApps = (Toggle) AppUtils.findChildViewById(inflatedRoot, R.id.txtSwitchLoadApps);
            if (toggleLoadApps == null) {
                break missingView;
            }
            i = R.id.txtSwitchLoadAppsIcons;
            Toggle toggleLoadAppsIcons = (Toggle) AppUtils.findChildViewById(inflatedRoot, R.id.txtSwitchLoadAppsIcons);
            if (toggleLoadAppsIcons == null) {
                break missingView;
            }
            // The cached binding's value is the root ScrollView and its extra is the notifications
            // LinearLayout, as read back below and in later runs.
            holder.extra = new Holder(scrollView, notifHolder, 7, false);
            AppUtils.log("Settings.kt inflated in " + (System.currentTimeMillis() - startedAt));
            Holder settingsBinding = (Holder) (holder.extra);
            // Taking root from the cached binding keeps this code and later runs on the same view
            // tree.
            View root = (ScrollView) (settingsBinding.value);
            String appName = activity.getResources().getString(R.string.app_name);
            // Info text is the app name followed by fixed version and feedback lines; the
            // information button's listener receives it.
            String info = appName.concat("\nversion:2.39\n\nFor feedback:\nfeedback@launcher.example\n");
            View notificationsHolder = root.findViewById(R.id.show_notifications_holder);
            Out infoOut = (Out) root.findViewById(R.id.txtInvertFlush);
            ((ImgBtn) root.findViewById(R.id.imgInformation)).setOnClickListener(new MemoryInfoClickListener(notificationsHolder, infoOut, info, holder));
            Toggle switchFlush = (Toggle) root.findViewById(R.id.txtSwitchFlush);
            Toggle switchFont = (Toggle) root.findViewById(R.id.txtSwitchFont);
            Toggle switchLoadAppsIcons = (Toggle) root.findViewById(R.id.txtSwitchLoadAppsIcons);
            Toggle switchClock = (Toggle) root.findViewById(R.id.txtSwitchClock);
            Toggle switchColors = (Toggle) root.findViewById(R.id.txtSwitchColors);
            Toggle switchLoadApps = (Toggle) root.findViewById(R.id.txtSwitchLoadApps);
            // Both calls fetch the controller from AppContainer: one supplies the app list and the
            // other supplies the notes.
            LauncherController launcher = AppContainer.getController();
            LauncherController notesLauncher = AppContainer.getController();
            // A mutable box shared with the listener made below, so both read and write the same
            // element.
            Ref.BooleanRef clockVisible = new Ref.BooleanRef();
            // The stored ClockVisibility value, false if absent, goes both into the shared box and
            // into this switch's checked state.
            switchFlush.setChecked(clockVisible.element = (Boolean) activity.getFiles().read(Boolean.FALSE, PreferenceKeys.lookupName("ClockVisibility")));
            // Switches are checked before any listener is attached, so seeding them fires none of
            // the new listeners.
            switchFont.setChecked(DrawingStore.ready);
            NotesController notes = notesLauncher.notes;
            switchLoadAppsIcons.setChecked(notes.notesVisible);
            AppListLoader appList = launcher.appList;
            switchClock.setChecked(appList.ready);
            switchColors.setChecked(notes.fontIsBlack);
            switchLoadApps.setChecked(appList.loading);
            // Switch and button listeners share a few classes; the integer argument picks which
            // action each instance performs.
            switchFlush.setOnCheckedChangeListener(new AppsSwitchListener(clockVisible, holder, 2));
            switchFont.setOnCheckedChangeListener(new SettingsSwitchListener(2, holder));
            switchLoadAppsIcons.setOnCheckedChangeListener(new SettingsSwitchListener(0, notes));
            switchClock.setOnCheckedChangeListener(new AppsSwitchListener(appList, holder, 0));
            switchColors.setOnCheckedChangeListener(new SettingsSwitchListener(1, notes));
            switchLoadApps.setOnCheckedChangeListener(new AppsSwitchListener(appList, holder, 1));
            ((Button) root.findViewById(R.id.txtShowNotes)).setOnClickListener(new NotesToolbarListener(notes, 2));
            ((Button) root.findViewById(R.id.txtSaveApps)).setOnClickListener(new NotesToolbarListener(notes, 3));
            ((Button) root.findViewById(R.id.txtFlushNotes)).setOnClickListener(new AppsClickListener(appList, holder, 0));
            ((Button) root.findViewById(R.id.txtFlushApps)).setOnClickListener(new AppsClickListener(appList, holder, 1));
            ((Button) root.findViewById(R.id.txtCacheApps)).setOnClickListener(new IconSizeClickListener(appList, 0));
            ((Button) root.findViewById(R.id.txtShowIcon)).setOnClickListener(new IconSizeClickListener(appList, 1));
            ((Button) root.findViewById(R.id.btnWidgets)).setOnClickListener(new SettingsClickListener(holder, 0));
            ((Button) root.findViewById(R.id.btnRoot)).setOnClickListener(new SettingsClickListener(holder, 1));
            ((Out) root.findViewById(R.id.txtInvertFlushText)).setOnClickListener(new SettingsClickListener(holder, 2));
            ((Btn) root.findViewById(R.id.btnTune)).setOnClickListener(new NotesToolbarListener(notes, 4));
            ((Btn) root.findViewById(R.id.btnWakeUp)).setOnClickListener(new ActionClickListener(holder, 0, notes));
            ((Btn) root.findViewById(R.id.txtNotes)).setOnClickListener(new AppsClickListener(holder, appList));
            // Logs total time from the last configuration change until the screen is fully wired.
            AppUtils.log("Settings.kt Settings Ready " + (System.currentTimeMillis() - activity.lastConfigChange));
            // Skips the missing-view exception below and goes on to post the notifications task.
            break initSettings;
          }
          // Reached only by leaving missingView; getResourceName turns the id kept in i into its
          // resource name for the message.
          String resourceName = inflatedRoot.getResources().getResourceName(i);
          // A missing view stops the step with NullPointerException before anything is cached, so
          // holder.extra stays null and a later run tries the build again.
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // binding.extra is the notifications LinearLayout stored when the binding was created.
        Holder binding = (Holder) (holder.extra);
        LinearLayout notificationsLayout = (LinearLayout) (binding.extra);
        TaskRunnable showNotifications = new TaskRunnable(notificationsLayout, 10, holder);
        // Posted to the UI thread because it acts on a view from the settings tree.
        activity.runOnUiThread(showNotifications);
        break;
      }
    }
    // Each step that finishes without throwing returns Unit.
    return Unit.INSTANCE;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the checked exception passes through unchanged.
    throw (T) thrown;
  }
}
