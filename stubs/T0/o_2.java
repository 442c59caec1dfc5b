// Stand-in for a Crashlytics log writer; compiles the library code only.
package T0;

public class o_2 {
    public void c(String message, boolean flag) {
    }
}
