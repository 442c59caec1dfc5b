// Stand-in for kotlinx-coroutines' Android HandlerContext; compiles the library code only.
package W1;

import android.os.Handler;

public class c_2 {
    public c_2(Handler handler) {
    }
}
