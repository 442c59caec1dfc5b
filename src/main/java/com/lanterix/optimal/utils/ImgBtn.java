/*
 * ImageButtonBase subclass that adds only null checks on the context and attribute set, made after
 * the superclass constructor has run.
 */
package com.lanterix.optimal.utils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;

import widgets.ImageButtonBase;

public final class ImgBtn extends ImageButtonBase {
    public ImgBtn(Context c, AttributeSet a) {
        super(c,a);
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(a, "a");
    }
}
