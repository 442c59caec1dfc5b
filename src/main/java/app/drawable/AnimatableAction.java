/*
 * start and stop both dispatch on kind in the same way. Any nonzero kind casts the held
 * Animatable, so such a kind requires the object to really be an AnimatedVectorDrawableCompat, or
 * the call throws ClassCastException.
 */
package app.drawable;

import android.graphics.drawable.Animatable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import util.Transition;

/**
 * Adapts an Animatable to Transition start and stop. `kind` chooses whether calls go through the
 * AnimatedVectorDrawableCompat type.
 */
public final class AnimatableAction extends Transition {
    public final Animatable animatable;
    // 0: plain Animatable, otherwise an AnimatedVectorDrawableCompat
    public final int kind;

    /**
     * kind is fixed here, and nothing checks it against the runtime type of animatable.
     */
    public AnimatableAction(final Animatable animatable, final int kind) {
        super();
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public final void start() {
        switch (this.kind) {
            case 0: {
                this.animatable.start();
                return;
            }
            default: {
                ((AnimatedVectorDrawableCompat) this.animatable).start();
                return;
            }
        }
    }

    @Override
    public final void stop() {
        switch (this.kind) {
            case 0: {
                this.animatable.stop();
                break;
            }
            default: {
                ((AnimatedVectorDrawableCompat) this.animatable).stop();
            }
        }
    }
}
