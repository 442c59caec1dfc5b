// Stand-in for Firebase's deferred-provider handler; compiles the library code only.
package m1;

public interface a_2 {
    void e(b_2 provider);
}
