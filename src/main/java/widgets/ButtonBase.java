/*
 * Adds to AppCompatButton only the constructor that layout inflation calls with XML attributes.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The button base of Btn.
 */
public class ButtonBase extends AppCompatButton {
    public ButtonBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
