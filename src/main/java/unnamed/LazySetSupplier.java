/*
 * Builds a concurrent set lazily on the first get by adding the value of each pending
 * ObjectGetter, then clears pending. Callers get an unmodifiable view of the shared set. The
 * volatile fields are checked before and again inside the lock, so only one thread creates the
 * set, and pending must already be filled by then.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LazySetSupplier implements ObjectGetter
{

    public volatile Set pending;
    public volatile Set values;

    public final synchronized void flushPending()
    {
        Iterator it = pending.iterator();
        while ( it.hasNext() )
        {
            final ObjectGetter s = (ObjectGetter) it.next();
            values.add( s.get() );
        }

        pending = null;
    }

    @Override
    public final Object get()
    {
        Set result;

        if ( values == null || pending != null )
        {
            synchronized ( this )
            {
                if ( values == null )
                {
                    values = Collections.newSetFromMap( new ConcurrentHashMap() );
                    flushPending();
                }
            }
        }

        result = values;
        return Collections.unmodifiableSet( result );
    }
}
