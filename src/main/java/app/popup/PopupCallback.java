package app.popup;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lanterix.optimal.utils.In;

/**
 * Runs once a popup is up. Kind 4 focuses the popup's input and shows the keyboard for it.
 */
public final class PopupCallback implements Runnable {
    public final int kind;
    public final In input;

    public PopupCallback(int kind, In input) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final void run() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
