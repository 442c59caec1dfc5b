/*
 * Plays an AnimationDrawable by animating its "currentIndex" property from one end frame to the
 * other with an ObjectAnimator. The animator is paced by a FrameInterpolator loaded with every
 * frame's duration in playback order. Reversed playback flips both the index range and the order
 * of those durations, and finite only decides what canReverse reports.
 */
package app.drawable;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import util.Transition;

public final class FrameAnimation extends Transition {
    public final ObjectAnimator animator;
    public final boolean finite;

    public FrameAnimation(AnimationDrawable drawable, boolean isReverse, boolean isFinite) {
        // Reversed playback runs from the last frame down to index 0.
        int startIndex = isReverse ? drawable.getNumberOfFrames() - 1 : 0;
        int endIndex = isReverse ? 0 : drawable.getNumberOfFrames() - 1;
        FrameInterpolator interpolator = new FrameInterpolator();
        int frameCount = drawable.getNumberOfFrames();
        interpolator.frameCount = frameCount;
        // The interpolator is brand new here, so durations is always allocated with exactly
        // frameCount slots.
        if (interpolator.durations == null || interpolator.durations.length < frameCount) {
            interpolator.durations = new int[frameCount];
        }
        int[] durations = interpolator.durations;
        int totalDuration = 0;
        for (int i = 0; i < frameCount; i++) {
            // Durations are stored in playback order: with 3 frames reversed, slot 0 holds frame
            // 2's duration.
            int index = isReverse ? (frameCount - i - 1) : i;
            int duration = drawable.getDuration(index);
            totalDuration += duration;
            durations[i] = duration;
        }
        interpolator.totalDuration = totalDuration;

        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(drawable, "currentIndex", startIndex, endIndex);
        // Starting another animator on the same drawable and property cancels this one.
        objectAnimator.setAutoCancel(true);
        // The animation lasts the sum of all frame durations, so frames of 100, 200 and 300 ms
        // give 600 ms.
        objectAnimator.setDuration(interpolator.totalDuration);
        objectAnimator.setInterpolator(interpolator);

        this.animator = objectAnimator;
        this.finite = isFinite;
    }

    @Override
    public final void start() {
        this.animator.start();
    }

    @Override
    public final void stop() {
        this.animator.cancel();
    }

    @Override
    public final boolean canReverse() {
        return this.finite;
    }

    @Override
    public final void reverse() {
        this.animator.reverse();
    }
}
