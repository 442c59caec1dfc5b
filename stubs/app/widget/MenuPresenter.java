// Stand-in for AppCompat's BaseMenuPresenter; compiles the library code only.
package app.widget;

import app.delegates.MenuModel;
import app.delegates.PresenterCallback;

public class MenuPresenter {
    public PresenterCallback callback;
    public MenuModel menu;
}
