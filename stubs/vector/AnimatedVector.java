// Stand-in for AndroidX's AnimatedVectorDrawableCompat; compiles the library code only.
package vector;

import android.graphics.drawable.Animatable;

public interface AnimatedVector extends Animatable {
}
