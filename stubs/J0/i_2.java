// Stand-in for a task completion source; compiles the library code only.
package J0;

public class i_2 {
    public void a(Exception e) {
    }

    public void b(Object result) {
    }
}
