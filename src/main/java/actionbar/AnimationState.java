/*
 * Holds whether an animation is running and its start time, as plain mutable fields with no logic.
 */
package actionbar;

public final class AnimationState {
    public boolean running;
    public long startTime;
}
