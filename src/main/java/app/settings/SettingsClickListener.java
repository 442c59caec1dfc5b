/*
 * Handles clicks on general settings buttons, with kind choosing the action. Kinds 0 and 1 grow or
 * shrink the apps section. They first clear an active search input, then compute a scaled value
 * and hand it to AppSectionWeightTask on a background thread. Any other kind hides the layout and
 * opens the privacy page in a viewer.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.launcher.SearchBarReset;
import app.common.Holder;
import app.threads.BackgroundThread;
import app.util.AppUtils;
import com.lanterix.optimal.Main;

public final class SettingsClickListener implements View.OnClickListener {

    // selects which action this listener performs
    public final int kind;

    public final Holder outer;

    public SettingsClickListener(Holder outer, int kind) {
        this.kind = kind;
        this.outer = outer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppUtils.log("Settings.kt incAppsSection");
                Main incMain = (Main) ((Holder) this.outer).value;
                // The search bar is reset before resizing, so an open input does not stay over the
                // changing layout.
                if (SearchBarReset.inputActive) {
                    SearchBarReset.resetSearchBar(incMain);
                }
                // scaleBy takes the apps section view and a step of 0.04. The step is negated when
                // shrinking.
                float scale = AppUtils.scaleBy(incMain.getViews().appsSection, 0.04f);
                // The task's kind matches the branch: 0 grows and 1 shrinks. It gets the already
                // scaled value.
                AppSectionWeightTask incTask = new AppSectionWeightTask((Holder) this.outer, scale, 0);
                new BackgroundThread(incTask).start();
                return;
            case 1:
                AppUtils.log("Settings.kt decAppsSection");
                Main decMain = (Main) ((Holder) this.outer).value;
                if (SearchBarReset.inputActive) {
                    SearchBarReset.resetSearchBar(decMain);
                }
                float scale2 = AppUtils.scaleBy(decMain.getViews().appsSection, -0.04f);
                AppSectionWeightTask decTask = new AppSectionWeightTask((Holder) this.outer, scale2, 1);
                new BackgroundThread(decTask).start();
                return;
            default:
                Main main = (Main) ((Holder) this.outer).value;
                // The layout is hidden before the activity starts, so it is closed on return.
                main.hideLayout();
                main.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.launcher.example/privacy")));
                return;
        }
    }
}
