package app.drawable;

import android.graphics.drawable.Animatable;

import util.AppUtils;
import vector.AnimatedVector;

/**
 * Adapts an Animatable to AppUtils start and stop. `kind` chooses whether calls go through the
 * AnimatedVector type.
 */
public final class AnimatableAction extends AppUtils {
    public final Animatable animatable;
    // 0: plain Animatable, otherwise an AnimatedVector
    public final int kind;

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
                ((AnimatedVector) this.animatable).start();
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
                ((AnimatedVector) this.animatable).stop();
            }
        }
    }
}
