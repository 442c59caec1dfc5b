// Stand-in for AppCompat's action mode item-click callback; compiles the library code only.
package handlers;

import android.view.MenuItem;

import modes.ActionModeBase;

public interface MenuItemHandler {
    boolean onMenuItemClicked(ActionModeBase mode, MenuItem item);
}
