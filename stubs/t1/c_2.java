// Stand-in for a future completer; compiles the library code only.
package t1;

public class c_2 {
    public Object b;

    public void z(Exception e) {
    }
}
