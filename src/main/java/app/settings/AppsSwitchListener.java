package app.settings;

import android.widget.CompoundButton;

import app.launcher.AppListLoader;
import app.ui.SettingsScreen;
import com.lanterix.optimal.Main;

/**
 * Kinds 0 and 1 expect target to be an AppListLoader. Any other kind expects an N1.n_2.
 */
public final class AppsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    // selects which setting this listener handles
    public final int kind;

    public final Object target;

    public final SettingsScreen outer;

    public AppsSwitchListener(Object target, SettingsScreen outer, int kind) {
        this.kind = kind;
        this.target = target;
        this.outer = outer;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ((AppListLoader) this.target).ready = !((AppListLoader) this.target).ready;
                ((AppListLoader) this.target).postUiRefresh();
                ((Main) this.outer.main).getFiles().save(((AppListLoader) this.target).ready, PreferenceKeys.lookupName("AppNames"));
                return;
            case 1:
                ((AppListLoader) this.target).loading = isChecked;
                ((AppListLoader) this.target).postUiRefresh();
                ((Main) this.outer.main).getFiles().save(((AppListLoader) this.target).loading, PreferenceKeys.lookupName("ReduceIconSaturation"));
                return;
            default:
                ((N1.n_2) this.target).a = isChecked;
                Main main = (Main) this.outer.main;
                boolean isVisible = ((N1.n_2) this.target).a;
                if (isVisible) {
                    SettingsInitTask task = new SettingsInitTask(this.outer, 0);
                    new D1.a_2(task).start();
                } else {
                    // The hiding is posted with runOnUiThread because Android views may only be
                    // changed on the UI thread.
                    main.runOnUiThread(new LoadingVisibilityTask(this.outer, 0));
                }
                // Saves the field after it has been set above, so the stored value equals
                // isChecked.
                main.getFiles().save(((N1.n_2) this.target).a, PreferenceKeys.lookupName("ClockVisibility"));
                return;
        }
    }
}
