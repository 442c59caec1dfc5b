/*
 * AppCompatTextView subclass whose two-argument constructor null-checks the context and attribute
 * set after construction.
 */
package com.lanterix.optimal.utils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class Out extends AppCompatTextView {
    public Out(Context c, AttributeSet a) {
        super(c,a);
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(a, "a");
    }

    /**
     * The int argument is ignored and no null checks are made, so this behaves like the plain
     * two-argument superclass constructor.
     */
    public Out(Context context, AttributeSet set, int i) {
        super(context, set);
    }
}
