/*
 * Empty companion holder. Its public constructor takes a DefaultConstructorMarker and only
 * delegates to the private one.
 */
package com.lanterix.optimal.launcher.drawingPad;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GlView$Companion {
    private GlView$Companion() {
    }

    public GlView$Companion(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

}
