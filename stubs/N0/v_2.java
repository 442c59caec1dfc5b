// Stand-in for DataTransport's transport implementation; compiles the library code only.
package N0;

public class v_2 {
    public Object a;

    public void h(app.transport.EventPayload request, g0.f_2 callback) {
    }
}
