// Stand-in for DataTransport's Priority enum; compiles the library code only.
package g0;

public enum c_2 {
    HIGHEST
}
