/*
 * Reads and writes one float property of an Android View, picked by an integer code fixed at
 * construction. The codes are 0 alpha, 1 scale X, 2 scale Y, 3 rotation, 4 rotation X, and any
 * other value rotation Y. setValue and getValue share the mapping, so a value read can be written
 * back to the same property.
 */
package unnamed;

import android.view.View;

public final class ViewPropertyAccessor extends PropertyAccessor {
   public final int property;

   public ViewPropertyAccessor(int property) {
      this.property = property;
   }

   @Override
   public final void setValue(Object target, float value) {
      // target must be a View, or the cast throws ClassCastException.
      switch (property) {
         case 0:
            ((View) target).setAlpha(value);
            break;
         case 1:
            ((View) target).setScaleX(value);
            break;
         case 2:
            ((View) target).setScaleY(value);
            break;
         case 3:
            ((View) target).setRotation(value);
            break;
         case 4:
            ((View) target).setRotationX(value);
            break;
         // Every code outside 0 to 4, negatives included, ends up here and sets rotation Y.
         default:
            ((View) target).setRotationY(value);
      }
   }

   @Override
   public final float getValue(Object target) {
      switch (property) {
         case 0:
            return ((View) target).getAlpha();
         case 1:
            return ((View) target).getScaleX();
         case 2:
            return ((View) target).getScaleY();
         case 3:
            return ((View) target).getRotation();
         case 4:
            return ((View) target).getRotationX();
         default:
            return ((View) target).getRotationY();
      }
   }
}
