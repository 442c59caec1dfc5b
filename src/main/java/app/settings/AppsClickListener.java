/*
 * Handles clicks on app-list settings buttons, with kind choosing the action. Kind 0 adds a grid
 * column and kind 1 removes one. Any other kind hides the layout and starts loading the app list.
 * Each branch reads Main from the Holder at click time, not at construction.
 */
package app.settings;

import android.view.View;

import app.launcher.AppListLoader;
import app.common.Holder;
import com.lanterix.optimal.Main;

public final class AppsClickListener implements View.OnClickListener {

    // selects which action this listener performs
    public final int kind;

    public final Holder outer;

    public final AppListLoader apps;

    /**
     * This constructor always sets kind 2, so a click takes the default branch.
     */
    public AppsClickListener(Holder outer, AppListLoader apps) {
        this.kind = 2;
        this.outer = outer;
        this.apps = apps;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Main incMain = (Main) this.outer.value;
                // The column count stays between 1 and 12. At 11 a click raises it to 12, and at
                // 12 it does nothing.
                if (this.apps.numColumns < 12) {
                    AppListLoader loader = this.apps;
                    loader.numColumns++;
                    // applyColumns runs after the increment, so it lays out the new count.
                    loader.applyColumns(incMain);
                }
                return;
            case 1:
                Main decMain = (Main) this.outer.value;
                if (this.apps.numColumns > 1) {
                    AppListLoader loader = this.apps;
                    loader.numColumns--;
                    loader.applyColumns(decMain);
                }
                return;
            default:
                Main main = (Main) this.outer.value;
                main.hideLayout();
                this.apps.startLoading();
                return;
        }
    }

    public AppsClickListener(AppListLoader apps, Holder outer, int kind) {
        this.kind = kind;
        this.apps = apps;
        this.outer = outer;
    }
}
