package app.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanterix.optimal.utils.Btn;

/**
 * Handles IME Done action in the note editor.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Btn sendButton;

    public EditorActionListener(Btn sendButton) {
        this.sendButton = sendButton;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled. Other actions return false so default handling still
        // applies.
        boolean handled = false;
        // It simulates a tap on the send button so Done saves the note the same way.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            sendButton.callOnClick();
            handled = true;
        }
        return handled;
    }
}
