// Stand-in for AppCompat's activity delegate; compiles the library code only.
package actionbar;

import android.view.KeyEvent;

public interface AppDelegate {
    boolean dispatchKeyEvent(KeyEvent event);
}
