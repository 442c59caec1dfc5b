// Stand-in for a resolvable future; compiles the library code only.
package O0;

public class i_2 extends p.h_2 {
}
