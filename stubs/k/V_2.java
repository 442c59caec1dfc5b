// Stand-in for AppCompat's TextView typeface-applying callback; compiles the library code only.
package k;

import android.graphics.Typeface;

public class V_2 {
    public void b(Typeface typeface) {
    }
}
