// Stand-in for AndroidX's SparseArrayCompat; compiles the library code only.
package collection;

public class SparseIntMap {
    public int[] keys = new int[0];
    public Object[] values = new Object[0];
    public int size;
}
