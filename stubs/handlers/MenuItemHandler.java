// Stand-in for AppCompat's action mode item-click callback; compiles the library code only.
package handlers;

import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

public interface MenuItemHandler {
    boolean onMenuItemClicked(ActionMode mode, MenuItem item);
}
