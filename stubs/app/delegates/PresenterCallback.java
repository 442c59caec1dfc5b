// Stand-in for AppCompat's MenuPresenter.Callback; compiles the library code only.
package app.delegates;

public interface PresenterCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel menu);
}
