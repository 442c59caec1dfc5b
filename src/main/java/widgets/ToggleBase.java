package widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch base of Toggle.
 */
public class ToggleBase extends SwitchCompat {
    public ToggleBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
