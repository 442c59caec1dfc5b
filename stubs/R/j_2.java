// Stand-in for AndroidX core's HandlerCompat.createAsync; compiles the library code only.
package R;

import android.os.Handler;
import android.os.Looper;

public final class j_2 {
    public static Handler a(Looper looper) {
        return new Handler(looper);
    }
}
