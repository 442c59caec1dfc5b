/*
 * Runnable that hides or shows the clock view of the Main in the Holder, with kind choosing which.
 * It touches a view, so it is posted with runOnUiThread, as AppsSwitchListener does for kind 0.
 */
package app.settings;

import android.view.View;

import app.common.Holder;
import com.lanterix.optimal.Main;

public final class LoadingVisibilityTask implements Runnable {

    // 0 hides the view, anything else shows it
    public final int kind;

    public final Holder outer;

    public LoadingVisibilityTask(Holder outer, int kind) {
        this.kind = kind;
        this.outer = outer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((Main) ((Holder) this.outer).value).getViews().clock.setVisibility(View.GONE);
                return;
            default:
                ((Main) ((Holder) this.outer).value).getViews().clock.setVisibility(View.VISIBLE);
                return;
        }
    }
}
