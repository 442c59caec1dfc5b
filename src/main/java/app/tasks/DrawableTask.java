package app.tasks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.settings.LauncherController;
import app.settings.PreferenceKeys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Background work after the UI moved on. Kind 3 records that the welcome popup was shown
 * (FirstLaunch); kind 5 frees the bitmap of an icon that a grid cell no longer shows.
 */
public final class DrawableTask extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public DrawableTask(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            LauncherController controller = (LauncherController) target;
            controller.activity.getFiles().save(true, PreferenceKeys.lookupName("FirstLaunch"));
        } else {
            Bitmap bitmap = ((BitmapDrawable) target).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return Unit.INSTANCE;
    }
}
