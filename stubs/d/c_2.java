// Stand-in for AppCompat's AlertController.AlertParams; compiles the library code only.
package d;

import android.content.Context;

public class c_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;

    public c_2(Context context) {
        this.a = context;
    }
}
