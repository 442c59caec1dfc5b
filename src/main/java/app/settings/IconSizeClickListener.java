/*
 * Grows or shrinks the app icons one 10 dp step per click. Kind 0 enlarges and any other kind
 * shrinks. Each step updates the static size fields on AppItemView and the layout params its icons
 * share, refreshes the loader's UI, then saves the new size.
 */
package app.settings;

import android.view.View;

import app.launcher.AppItemView;
import app.launcher.AppListLoader;
import app.util.AppUtils;

public final class IconSizeClickListener implements View.OnClickListener {

    // 0 enlarges the icons, anything else shrinks them
    public final int kind;

    public final AppListLoader apps;

    public IconSizeClickListener(AppListLoader apps, int kind) {
        this.kind = kind;
        this.apps = apps;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The bound is checked before the step is added, so the size can pass it. With
                // a step of 10, 65 becomes 75. Shrinking works the same way against 25.
                if (AppItemView.iconSizeDp < 70) {
                    int inc = AppItemView.iconSizeDp + 10;
                    AppItemView.iconSizeDp = inc;
                    // The pixel size is recomputed from dp at once, so the two static fields never
                    // drift apart.
                    AppItemView.iconSizePx = AppUtils.dpToPx(inc);
                    // The shared params object is resized before updateUi, so the redraw picks up
                    // the new size.
                    AppItemView.iconParams.height = AppItemView.iconParams.width = AppItemView.iconSizePx;
                    this.apps.updateUi();
                    // The dp value is saved, not pixels, so a stored size converts on whatever
                    // screen reads it.
                    this.apps.main.getFiles().save(AppItemView.iconSizeDp, PreferenceKeys.lookupName("IconSize"));
                    return;
                }
                return;
            default:
                // For example, 30 becomes 20, while 25 is left alone.
                if (AppItemView.iconSizeDp > 25) {
                    int inc2 = AppItemView.iconSizeDp - 10;
                    AppItemView.iconSizeDp = inc2;
                    AppItemView.iconSizePx = AppUtils.dpToPx(inc2);
                    AppItemView.iconParams.height = AppItemView.iconParams.width = AppItemView.iconSizePx;
                    this.apps.updateUi();
                    this.apps.main.getFiles().save(AppItemView.iconSizeDp, PreferenceKeys.lookupName("IconSize"));
                    return;
                }
                return;
        }
    }
}
