// Stand-in for AndroidX core's key event dispatcher interface; compiles the library code only.
package compat;

import android.view.KeyEvent;

public interface KeyEventHandler {
    boolean handleKeyEvent(KeyEvent event);
}
