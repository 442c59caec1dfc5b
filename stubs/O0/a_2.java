// Stand-in for a thread factory's priority and StrictMode policy; compiles the library code only.
package O0;

import android.os.StrictMode;

public class a_2 {
    public int c;
    public StrictMode.ThreadPolicy d;
}
