/*
 * Serializable holder for icon pixels. The constructor allocates a width-by-height int array, and
 * the getters return the dimensions and that same array, which callers fill directly.
 */
package com.lanterix.optimal.launcher.apps;

import companions.AppIconCompanion;

import java.io.Serializable;

public final class AppIcon implements Serializable {
    public static final AppIconCompanion Companion = new AppIconCompanion();
    private static final long serialVersionUID = 50L;
    private final int h;

    private final int[] pixels;

    private final int w;

    public AppIcon(int width, int height) {
        super();
        int[] buffer;
        w = width;
        h = height;
        // A 48 by 48 icon gets 2304 entries. A negative product makes the allocation throw
        // NegativeArraySizeException.
        buffer = new int[w * h];
        pixels = buffer;
    }

    public final int getW() {
        return w;
    }

    public final int getH() {
        return h;
    }

    public final int[] getPixels() {
        return pixels;
    }

}
