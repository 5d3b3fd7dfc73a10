/*
 * Hands out the Context stored in a shared ContextHolder, passing it through ud0.Z before
 * returning it, both from getContext and from the s37 method b.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements s37 {

    public final ContextHolder holder;

    public ContextProvider(ContextHolder t) {
        this.holder = t;
    }

    public final Context getContext() {
        Context context = holder.context;
        ud0.Z(context);
        return context;
    }

    @Override
    public final Object b() {
        Context context = holder.context;
        ud0.Z(context);
        return context;
    }
}
