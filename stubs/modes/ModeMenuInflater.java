// Stand-in for AppCompat's SupportMenuInflater; compiles the library code only.
package modes;

import android.content.Context;
import android.view.MenuInflater;

public class ModeMenuInflater extends MenuInflater {
    public ModeMenuInflater(Context context) {
        super(context);
    }
}
