/*
 * Base for service clients that wraps the connection listeners in adapters for GmsClientBase,
 * keeps the scope set taken from the client config, and reports no account and no executor.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class ScopedClient extends GmsClientBase {
    public final Set scopes;

    public ScopedClient(Context context, Looper looper, int serviceId, ClientConfig config, ConnectionListener connectionListener, ConnectionFailedListener failedListener, int flags) {
        super(context, looper, ClientSupervisor.getInstance(context), ApiAvailability.INSTANCE, serviceId, new ConnectionCallbackAdapter(25, checked(connectionListener)), new ConnectionFailedAdapter(checked(failedListener)), (String) config.packageName);
        Set set = (Set) config.scopes;
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            if (!set.contains((Scope)iterator.next())) {
                Logger2.fail("Expanding scopes is not permitted, use implied scopes instead");
                throw null;
            }
        }
        // The config's scope set is stored as is and returned unchanged by getScopes.
        this.scopes = set;
    }

    /**
     * Wraps Checks.checkNotNull so the check can run inside the super(...) argument list, where
     * Java allows no statement before the call.
     */
    private static <T> T checked(T value) {
        Checks.checkNotNull(value);
        return value;
    }

    @Override
    public final Account getAccount() {
        return null;
    }

    @Override
    public final Executor getExecutor() {
        return null;
    }

    @Override
    public final Set getScopes() {
        return this.scopes;
    }
}
