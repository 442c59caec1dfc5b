// Stand-in for AppCompat's ActionMenuPresenter overflow call; compiles the library code only.
package widgets;

public interface OverflowPresenter {
    boolean refreshMenu();
}
