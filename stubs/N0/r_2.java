// Stand-in for Firebase's optional provider; compiles the library code only.
package N0;

public class r_2 {
    public static final Object d = new Object();
    public m1.a_2 a;
    public Object b = d;
}
