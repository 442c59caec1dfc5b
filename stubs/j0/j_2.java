// Stand-in for DataTransport's transport context; compiles the library code only.
package j0;

public class j_2 {
    public Object b(app.transport.Priority priority) {
        return null;
    }
}
