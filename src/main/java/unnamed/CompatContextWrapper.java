/*
 * Abstract ContextWrapper base that starts with no base context, plus a static check whose branch
 * runs only when a context's Resources object is not a CompatResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class CompatContextWrapper extends ContextWrapper {
    public static final Object PLACEHOLDER = null;
    public static final int INITIAL_FLAG = 0;

    public static void checkResources(Context context) {
        if (!(context.getResources() instanceof CompatResources)) {
            context.getResources();
            int version = ResourceIds.version;
        }
    }

    /**
     * ContextWrapper delegates to its base context, so a subclass must attach one through
     * attachBaseContext before calling context methods.
     */
    protected CompatContextWrapper() {
        super(null);
    }
}
