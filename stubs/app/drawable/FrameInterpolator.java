// Stand-in for AppCompat's frame-duration interpolator; compiles the library code only.
package app.drawable;

import android.animation.TimeInterpolator;

public class FrameInterpolator implements TimeInterpolator {
    public int[] durations;
    public int frameCount;
    public int totalDuration;

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
