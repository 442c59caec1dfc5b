// Stand-in for AppCompat's delayed submenu-open runnable; compiles the library code only.
package app.delegates;

public class OpenSubmenuTask implements Runnable {
    public OpenSubmenuTask(CallbackDelegate delegate, PopupEntry next, MenuEntry item, MenuModel menu) {
    }

    @Override
    public void run() {
    }
}
