// Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo; compiles the library code only.
package app.delegates;

public class PopupEntry {
    public MenuModel menu;
}
