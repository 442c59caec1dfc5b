/*
 * Lets a KeyEventDispatcher hand key events to an AppDelegate. superDispatchKeyEvent returns true
 * only when the delegate's dispatchKeyEvent consumed the event.
 */
package actionbar;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

public final class KeyEventForwarder implements KeyEventDispatcher.Component {
    public final AppDelegate target;

    public KeyEventForwarder(AppDelegate target) {
        this.target = target;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        if (this.target.dispatchKeyEvent(event)) {
            return true;
        }
        return false;
    }
}
