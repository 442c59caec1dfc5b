// Stand-in for Firebase's lazy set provider; compiles the library code only.
package N0;

import java.util.Set;

public class p_2 {
    public Set<m1.b_2> a;
    public Set<Object> b;
}
