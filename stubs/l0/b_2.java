// Stand-in for a supplier interface; compiles the library code only.
package l0;

public interface b_2 {
    Object get();
}
