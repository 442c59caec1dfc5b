// Stand-in for AppCompat's CascadingMenuPopup; compiles the library code only.
package app.delegates;

import android.os.Handler;

import java.util.List;

public class CascadingPopup {
    public Handler handler;
    public List<Object> menuInfos;
}
