/*
 * Reacts to three settings switches, and kind picks both the action and how target is cast. Kind 0
 * shows or hides notes. Kind 1 swaps the notes text color between two values, refreshes the
 * adapter and saves the result. Any other kind turns the drawing pad on or off through the static
 * DrawingStore state and saves the choice under its own key.
 */
package app.settings;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import app.drawing.DrawingStore;
import app.common.Holder;
import app.threads.BackgroundThread;
import app.views.LauncherViews;
import com.lanterix.optimal.Main;

/**
 * Each kind reads target as a different type: kinds 0 and 1 expect a NotesController, any other
 * kind expects the settings Holder.
 */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    // selects which setting this listener handles
    public final int kind;

    public final Object target;

    public SettingsSwitchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ((NotesController) this.target).setNotesVisible(isChecked);
                return;
            case 1:
                // This branch ignores isChecked and always swaps the current color.
                NotesController _this = (NotesController) this.target;
                // The flag is taken before the swap. For example, if textColor is -1 it becomes
                // -16777216 and true is saved.
                boolean isBlackOnWhite = _this.textColor == -1;
                if (isBlackOnWhite) {
                    _this.textColor = -16777216;
                } else {
                    _this.textColor = -1;
                }
                BaseAdapter baseAdapter = _this.adapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                }
                _this.activity.getFiles().save(isBlackOnWhite, PreferenceKeys.lookupName("NotesFontIsBlack"));
                return;
            default:
                // DrawingStore.ready is static, so it holds one setting for the whole process.
                DrawingStore.ready = isChecked;
                Main main = (Main) ((Holder) this.target).value;
                if (isChecked) {
                    // Turning on runs SettingsInitTask kind 1 off the UI thread.
                    SettingsInitTask task = new SettingsInitTask((Holder) this.target, 1);
                    new BackgroundThread(task).start();
                } else {
                    LauncherViews views = main.getViews();
                    views.padFrame.removeAllViews();
                    // GONE, so the frame also stops taking up layout space.
                    views.padFrame.setVisibility(View.GONE);
                    // The view reference is cleared once the view leaves the frame, so no stale
                    // view is kept.
                    DrawingStore.drawingView = null;
                }
                main.getFiles().save(DrawingStore.ready, PreferenceKeys.lookupName("DPad"));
                return;
        }
    }
}
