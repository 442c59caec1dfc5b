// Stand-in for AppCompat's window decor action bar; compiles the library code only.
package actionbar;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

import callbacks.ModeCallback;

public class WindowActionBar {
    public Context context;
    public ActionBarOverlayLayout overlayLayout;
    public ActionBarContainer containerView;
    public ActionBarContextView contextView;
    public View contentView;
    public Object currentAnimation;
    public boolean contentAnimations;
    public boolean hideOnContentScroll;
    public ActionMode actionMode;
    public ActionMode deferredMode;
    public ModeCallback deferredCallback;
    public boolean deferModeDestroy;

    /**
     * Empty here; AppCompat animates the bar and context view into or out of action mode.
     */
    public void animateToMode(boolean show) {
    }
}
