// Stand-in for AndroidX collection's ContainerHelpers.binarySearch; compiles the library code only.
package search;

public final class BinarySearch {
    public static int binarySearch(int size, int key, int[] keys) {
        return java.util.Arrays.binarySearch(keys, 0, size, key);
    }
}
