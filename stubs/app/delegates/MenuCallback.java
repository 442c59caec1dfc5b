// Stand-in for AppCompat's MenuBuilder.Callback; compiles the library code only.
package app.delegates;

import android.view.MenuItem;

public interface MenuCallback {
    void onMenuModeChanged(MenuModel menu);

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
