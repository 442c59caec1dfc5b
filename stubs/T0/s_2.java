// Stand-in for Crashlytics' core and its controller; compiles the library code only.
package T0;

import java.util.concurrent.atomic.AtomicBoolean;

public class s_2 {
    public Controller g;

    public static class Controller {
        public ExceptionHandler n;
        public Reporter m;

        public String e() {
            return null;
        }
    }

    public static class ExceptionHandler {
        public final AtomicBoolean e = new AtomicBoolean();
    }

    public static class Reporter {
        public void g(Throwable error, Thread thread, String sessionId, String type, long timestamp, boolean fatal) {
        }
    }
}
