package unnamed;

import java.util.Set;

/**
 * A class that will only initialize once.
 */
public final class OnceInitializer extends BaseListener
{
    public boolean initialized; // by default set as false

    public OnceInitializer(final Set observableSet)
    {
        super(observableSet);
    }

    /**
     * Notifies the listeners on the first call only.
     */
    public final synchronized void ensureInitialized()
    {
        if (!initialized)
        {
            notify(ResultSignals.INITIALIZED);
            initialized = true;
        }
    }
}
