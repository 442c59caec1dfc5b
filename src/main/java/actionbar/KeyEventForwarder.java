package actionbar;

import compat.KeyEventHandler;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventHandler {
    public final AppDelegate target;

    public KeyEventForwarder(AppDelegate target) {
        this.target = target;
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        if (this.target.dispatchKeyEvent(event)) {
            return true;
        }
        return false;
    }
}
