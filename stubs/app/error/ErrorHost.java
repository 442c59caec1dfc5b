// Stand-in for the activity that shows the library's error dialog; compiles the library code only.
package app.error;

import android.app.Activity;

public class ErrorHost extends Activity {
}
