// Stand-in for AndroidX collection's deleted-entry marker; compiles the library code only.
package collection;

public final class Markers {
    public static final Object DELETED = new Object();
}
