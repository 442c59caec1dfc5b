// Stand-in for AppCompat's MenuBuilder; compiles the library code only.
package app.delegates;

public class MenuModel {
    public MenuModel rootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
    }
}
