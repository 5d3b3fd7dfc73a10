/*
 * Looks up Drawable.getOpticalInsets and the left, top, right and bottom fields of
 * android.graphics.Insets through reflection, once when the class loads, and exposes them as
 * static fields. If any lookup fails, all five members are null and initialized is false, so
 * callers need to check initialized before using them. A failed lookup is swallowed and never
 * surfaces as an exception.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class OpticalInsetsHelper {
    public static Method opticalInsetsMethod;
    public static Field insetsLeft;
    public static Field insetsTop;
    public static Field insetsRight;
    public static Field insetsBottom;
    public static boolean initialized;

    static {
        Method getOpticalInsets = null;
        Field leftField = null;
        Field topField = null;
        Field rightField = null;
        Field bottomField = null;
        boolean success = false;

        try {
            Class<?> insetsClass = Class.forName("android.graphics.Insets");
            getOpticalInsets = Drawable.class.getMethod("getOpticalInsets");
            leftField = insetsClass.getField("left");
            topField = insetsClass.getField("top");
            rightField = insetsClass.getField("right");
            bottomField = insetsClass.getField("bottom");
            success = true;
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException ignore) {
        }

        // Publish the reflected members only when every lookup succeeded
        if (success) {
            opticalInsetsMethod = getOpticalInsets;
            insetsLeft = leftField;
            insetsTop = topField;
            insetsRight = rightField;
            insetsBottom = bottomField;
            initialized = true;
        } else {
            opticalInsetsMethod = null;
            insetsLeft = null;
            insetsTop = null;
            insetsRight = null;
            insetsBottom = null;
            initialized = false;
        }
    }
}
