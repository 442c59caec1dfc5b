/*
 * Serializable record of an app's label and a visibility flag. getLabel throws
 * UninitializedPropertyAccessException until a label is set. setLabel rejects null, and visible
 * defaults to false.
 */
package com.lanterix.optimal.launcher.apps;

import kotlin.jvm.internal.Intrinsics;

import companions.AppItemCompanion;

import java.io.Serializable;

public final class AppItem implements Serializable {
    public static final AppItemCompanion Companion = new AppItemCompanion();
    private static final long serialVersionUID = 6L;
    /**
     * Because the field is public, it can be assigned directly without setLabel's null check.
     */
    public CharSequence label;
    private boolean visible;


    public final CharSequence getLabel() {
        CharSequence charSequence = this.label;
        if (charSequence != null) {
            return charSequence;
        }
        Intrinsics.throwUninitializedPropertyAccessException("label");
        throw null;
    }

    public final void setLabel(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<set-?>");
        this.label = charSequence;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

}
