package base;

import android.app.Application;

/**
 * The application base of the launcher; App adds the process-wide setup.
 */
public class BaseApplication extends Application {
}
