// Stand-in for AppCompat's MenuBuilder; compiles the library code only.
package menus;

import android.content.Context;

public class MenuModel {
    public int defaultShowAsAction;
    public MenuCallback callback;

    public MenuModel(Context context) {
    }

    public void suspendUpdates() {
    }

    public void resumeUpdates() {
    }
}
