// Stand-in for Crashlytics' report-with-session-id holder; compiles the library code only.
package T0;

public class b_2 {
    public Object a;
    public String b;
}
