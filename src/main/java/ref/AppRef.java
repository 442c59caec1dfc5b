package ref;

import android.app.Application;

/**
 * Holds the running Application, attached once by App.onCreate.
 */
public final class AppRef {
    public final int kind;
    public Application app;

    public AppRef(int kind) {
        this.kind = kind;
    }

    public final void attach(Application app) {
        this.app = app;
    }
}
