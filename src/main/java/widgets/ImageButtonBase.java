/*
 * Adds to AppCompatImageButton only the constructor that layout inflation calls, passing the
 * context and XML attributes straight through.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The image button base of ImgBtn.
 */
public class ImageButtonBase extends AppCompatImageButton {
    public ImageButtonBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
