// Stand-in for a DataTransport event; compiles the library code only.
package g0;

public class a_2 {
    public a_2(Object payload, c_2 priority) {
    }
}
