// Stand-in for the AppCompat animation callback base that the library pieces in actionbar/ and
// app/drawable/ extend; compiles them only.
package util;

public abstract class AppUtils {
    public void onFinished() {
    }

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
