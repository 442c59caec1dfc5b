// Stand-in for AppCompat's SubMenuBuilder; compiles the library code only.
package app.delegates;

public class NestedMenu extends MenuModel {
    public MenuModel parentMenu;
}
