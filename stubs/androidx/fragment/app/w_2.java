// Stand-in for Fragment's menu provider; compiles the library code only.
package androidx.fragment.app;

public class w_2 {
    public Manager a;

    public static class Manager {
        public boolean o() {
            return false;
        }
    }
}
