/*
 * Passes a Context to ContextBase, then checks it is not null.
 */
package unnamed;

import android.content.Context;

public final class ContextHelper extends ContextBase {
    public ContextHelper(Context context) {
        super(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }
}
