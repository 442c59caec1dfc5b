// Stand-in for AndroidX concurrent's AbstractResolvableFuture; compiles the library code only.
package p;

public abstract class h_2 {
    public static final Object g = new Object();
    public static AtomicHelper f;

    public static void c(h_2 future) {
    }

    public interface AtomicHelper {
        boolean b(h_2 future, Object expect, Object update);
    }
}
