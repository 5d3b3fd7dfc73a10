/*
 * Static wrapper over Drawable.getOpticalInsets, which needs Android API level 29 or higher.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.drawable.Drawable;

public abstract class InsetsCompat {

    public static Insets getOpticalInsets(Drawable drawable) {
        return drawable.getOpticalInsets();
    }
}
