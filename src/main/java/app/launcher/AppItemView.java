/*
 * Defines one cell of the launcher's app grid as a horizontal-by-default LinearLayout holding an
 * icon view and a name view, with icon size, background and layout params kept static and shared
 * by every cell.
 */
package app.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

public final class AppItemView extends LinearLayout {
    public static int iconSizeDp = 60;
    public static Drawable itemBackground;
    /**
     * Computed from the literal 60 when the class loads, so later changes to iconSizeDp do not
     * change this pixel size.
     */
    public static int iconSizePx = AppUtils.dpToPx(60);
    public static final LinearLayout.LayoutParams iconParams;
    public static final LinearLayout.LayoutParams nameParams;
    public ImageView iconView;
    public TextView nameView;

    static {
        // Static initialisers run in textual order, so iconSizePx is already set here; icons get a
        // square of that size and names fill the width with wrapped height.
        int size = iconSizePx;
        iconParams = new LinearLayout.LayoutParams(size, size);
        nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public final ImageView getIconView() {
        return iconView;
    }

    public final TextView getNameView() {
        return nameView;
    }

    public final void setIconView(ImageView iconView) {
        this.iconView = iconView;
    }

    public final void setNameView(TextView nameView) {
        this.nameView = nameView;
    }

    public AppItemView(Context context) {
        super(context);
    }
}
