// Stand-in for DataTransport's runtime and its uploader; compiles the library code only.
package j0;

public class q_2 {
    public Uploader d;

    public static q_2 a() {
        return null;
    }

    public interface Uploader {
        void a(Object context, int attempt);
    }
}
