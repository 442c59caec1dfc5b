// Stand-in for a task result notifier posted to a Handler; compiles the library code only.
package J0;

public class l_2 implements Runnable {
    public l_2(y.f_2 callback, Object result, int kind, boolean flag) {
    }

    @Override
    public void run() {
    }
}
