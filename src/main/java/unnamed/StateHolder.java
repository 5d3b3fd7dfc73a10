/*
 * Holds a StateOwner, an enabled flag and a cached state that starts as null.
 */
package unnamed;

public final class StateHolder
{
    public final StateOwner owner;
    public boolean enabled;
    public CachedState cachedValue = null;

    public StateHolder( final StateOwner delegate )
    {
        this.owner = delegate;
    }
}
