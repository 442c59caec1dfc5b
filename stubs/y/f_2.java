// Stand-in for a result consumer; compiles the library code only.
package y;

public interface f_2 {
}
