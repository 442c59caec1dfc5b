// Stand-in for AppCompat's AlertDialog.Builder; compiles the library code only.
package V0;

import android.app.Dialog;
import android.content.Context;

public class m_2 {
    public final Object b;

    public m_2(Context context) {
        this.b = new d.c_2(context);
    }

    public Dialog a() {
        return null;
    }
}
