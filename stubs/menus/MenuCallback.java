// Stand-in for AppCompat's MenuBuilder callback interface; compiles the library code only.
package menus;

import android.view.MenuItem;

public interface MenuCallback {
    void onMenuModeChange(MenuModel menu);

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
