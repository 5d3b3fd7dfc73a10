/*
 * Holds one shared TypedDefault built with zzagm.STRING for both type arguments.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzagm;

public abstract class FieldDefaults {
    public static final TypedDefault defaultValue = new TypedDefault(zzagm.STRING, zzagm.STRING, "");
}
