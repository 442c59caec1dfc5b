// Stand-in for AndroidX core's ViewCompat static state; compiles the library code only.
package compat;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap viewMap;
}
