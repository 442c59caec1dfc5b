// Stand-in for AppCompat's toolbar menu-click listener and its activity's menu host; compiles the library code only.
package app.widget;

import java.util.List;

public class ToolbarCallback {
    public Owner owner;

    public static class Owner {
        public MenuHost menuHost;
    }

    public static class MenuHost {
        public List<Object> providers;
    }
}
