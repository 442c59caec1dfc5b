// Stand-in for a delayed context task; compiles the library code only.
package R;

import android.content.Context;

public class g_2 implements Runnable {
    public g_2(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
