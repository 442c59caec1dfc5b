// Stand-in for the transition base of AppCompat's AnimatedStateListDrawableCompat, which the
// library pieces in app/drawable/ extend; compiles them only.
package util;

public abstract class Transition {
    public void start() {
    }

    public void stop() {
    }

    public boolean canReverse() {
        return false;
    }

    public void reverse() {
    }
}
