// Stand-in for AppCompat's StateListDrawable (DrawableContainer); compiles the library code only.
package app.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class StateDrawable extends Drawable implements Drawable.Callback {
    public static int tag;

    /**
     * Ignores both arguments, and draw paints nothing, unlike AppCompat's container, which draws
     * its selected child.
     */
    public StateDrawable(StateListState state, Resources res) {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
