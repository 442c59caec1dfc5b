// Stand-in for Firebase's Provider interface; compiles the library code only.
package m1;

public interface b_2 {
    Object get();
}
