// Stand-in for AppCompat's MenuItemHoverListener; compiles the library code only.
package app.widget;

import app.delegates.MenuEntry;
import app.delegates.MenuModel;

public interface MenuItemListener {
    void onItemHoverEnter(MenuModel menu, MenuEntry item);

    void onItemHoverExit(MenuModel menu, MenuEntry item);
}
