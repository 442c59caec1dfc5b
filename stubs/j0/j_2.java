// Stand-in for DataTransport's transport context; compiles the library code only.
package j0;

public class j_2 {
    public Object b(g0.c_2 priority) {
        return null;
    }
}
