/*
 * Reacts to three settings switches, with kind choosing the action. Kinds 0 and 1 write a flag on
 * the app loader, refresh its UI and save the flag. Any other kind shows or hides the clock, then
 * saves the choice. Each save goes through Main's file store under a key that
 * PreferenceKeys.lookupName returns for a readable name.
 */
package app.settings;

import android.widget.CompoundButton;

import app.launcher.AppListLoader;
import app.common.Holder;
import app.threads.BackgroundThread;
import com.lanterix.optimal.Main;

import kotlin.jvm.internal.Ref;

/**
 * Kinds 0 and 1 expect target to be an AppListLoader. Any other kind expects a Ref.BooleanRef.
 */
public final class AppsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    // selects which setting this listener handles
    public final int kind;

    public final Object target;

    public final Holder outer;

    public AppsSwitchListener(Object target, Holder outer, int kind) {
        this.kind = kind;
        this.target = target;
        this.outer = outer;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            // The flag is set before updateUi, so the refresh sees the new value. The save that
            // follows stores that same flag.
            case 0:
                ((AppListLoader) this.target).ready = isChecked;
                ((AppListLoader) this.target).updateUi();
                ((Main) this.outer.value).getFiles().save(((AppListLoader) this.target).ready, PreferenceKeys.lookupName("AppNames"));
                return;
            case 1:
                ((AppListLoader) this.target).loading = isChecked;
                ((AppListLoader) this.target).updateUi();
                ((Main) this.outer.value).getFiles().save(((AppListLoader) this.target).loading, PreferenceKeys.lookupName("ReduceIconSaturation"));
                return;
            default:
                ((Ref.BooleanRef) this.target).element = isChecked;
                Main main = (Main) this.outer.value;
                boolean isVisible = ((Ref.BooleanRef) this.target).element;
                // Showing starts SettingsInitTask kind 0 on a background thread.
                if (isVisible) {
                    SettingsInitTask task = new SettingsInitTask(this.outer, 0);
                    new BackgroundThread(task).start();
                } else {
                    // Hiding posts LoadingVisibilityTask kind 0, which sets the clock to GONE.
                    // View changes belong on the UI thread.
                    main.runOnUiThread(new LoadingVisibilityTask(this.outer, 0));
                }
                // The saved value is the one just written to the ref, so it always equals
                // isChecked.
                main.getFiles().save(((Ref.BooleanRef) this.target).element, PreferenceKeys.lookupName("ClockVisibility"));
                return;
        }
    }
}
