/*
 * Serializable holder of one fixed object; its equality, hash code and text form all come only
 * from that object.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Serializable {
   public final Object instance;

   public ConstantSupplier(Object instance) {
      this.instance = instance;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = false;
      if (other instanceof ConstantSupplier) {
         ConstantSupplier that = (ConstantSupplier)other;
         // Equality is delegated to PropertyAccessor.areEqual on the two held objects; any other
         // type compares unequal.
         return PropertyAccessor.areEqual(this.instance, that.instance);
      } else {
         return result;
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.instance});
   }

   @Override
   public final String toString() {
      // Calls toString on the held object directly, so a null instance throws NullPointerException
      // here.
      return StringUtils.concat("Suppliers.ofInstance(", this.instance.toString(), ")");
   }
}
