// Stand-in for AppCompat's action mode callback wrapper; compiles the library code only.
package callbacks;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;

public class ModeCallback {
    public Object handler;

    public void onDestroyMode(ActionMode mode) {
    }

    public void onPrepareMode(ActionMode mode, MenuBuilder menu) {
    }
}
