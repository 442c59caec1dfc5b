// Stand-in for AppCompat's action mode callback wrapper; compiles the library code only.
package callbacks;

import menus.MenuModel;
import modes.ActionModeBase;

public class ModeCallback {
    public Object handler;

    public void onDestroyMode(ActionModeBase mode) {
    }

    public void onPrepareMode(ActionModeBase mode, MenuModel menu) {
    }
}
