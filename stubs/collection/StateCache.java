// Stand-in for AppCompat's drawable state cache; compiles the library code only.
package collection;

public class StateCache {
}
