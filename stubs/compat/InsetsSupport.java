// Stand-in for AndroidX core's ViewCompat insets helper; compiles the library code only.
package compat;

import android.view.View;

public final class InsetsSupport {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
