// Stand-in for DataTransport's schedule callback; compiles the library code only.
package g0;

public interface f_2 {
    void b(Exception e);
}
