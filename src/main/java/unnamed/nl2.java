package unnamed;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class nl2 implements a13, Closeable {

    /**
     * Shared pool keyed by capacity. Every access holds the lock on z itself.
     */
    public static final TreeMap z = new TreeMap();
    public final int x;
    /**
     * Volatile because it is written on pool reuse and read through b() from other threads.
     */
    public volatile String r;
    public int y;
    public final int[] w;
    public final long[] s;
    public final double[] t;
    public final String[] u;
    public final byte[][] v;

    public nl2(int capacity) {
        this.x = capacity;

        // One extra slot because bind indexes start at 1. Slot 0 is never used.
        int cap = capacity + 1;
            w = new int[cap];
            s = new long[cap];
            t = new double[cap];
            u = new String[cap];
            v = new byte[cap][];
    }

    /**
     * Obtains a pooled statement with the specified number of arguments.
     */
    public static nl2 g(int bindArgCount, String sql) {
        int minBindArgCapacity = bindArgCount;

        Map.Entry entry;

            synchronized (z) {
                // Find the best matching statement by finding the smallest one with at least
                // the required number of argument bindings.
                entry = z.ceilingEntry(minBindArgCapacity);
                if (entry != null) {
                    // Remove the matched statement from the pool and bind it to the SQL string.
                    z.remove(entry.getKey());
                    nl2 res = (nl2) entry.getValue();
                    res.r = sql;
                    // y is the requested count, not the capacity. For example, with pool keys 2, 5
                    // and 8, a request for 3 takes the 5-slot statement but binds only indexes 1
                    // to 3.
                    res.y = bindArgCount;
                    return res;
                }
            }
            // A pooled statement was not available, so create one.
            nl2 res = new nl2(minBindArgCapacity);
            res.r = sql;
            res.y = bindArgCount;
            return res;
    }

    @Override
    public final void a(p21 statement) {
        // Type tags are 1 null, 2 long, 3 double, 4 string, 5 blob. A slot never set stays 0,
        // matches no case and binds nothing.
        for (int i = 1; i <= y; i++) {
            switch (w[i]) {
                case 5: // BLOB
                    statement.b(i, v[i]);
                    break;
                case 4: // STRING
                    statement.k(i, u[i]);
                    break;
                case 3: // DOUBLE
                    ((SQLiteProgram) statement.s).bindDouble(i, t[i]);
                    break;
                case 2: // LONG
                    statement.g(i, s[i]);
                    break;
                case 1: // NULL
                    statement.i(i);
                    break;
            }
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final String b() {
        return r;
    }

    public final void i(int index, long value) {
        w[index] = 2;
        s[index] = value;
    }

    /**
     * A null needs only the type tag. No value array is touched.
     */
    public final void k(int index) {
        w[index] = 1;
    }

    public final void m(int index, String value) {
        w[index] = 4;
        u[index] = value;
    }

    /**
     * Returns this statement to the pool.
     */
    public final void n() {
            synchronized (z) {
                // put replaces any pooled statement of the same capacity, so the pool keeps at
                // most one per size.
                z.put(x, this);
                // Once the pool grows past its maximum size, purge down to ten entries.
                if (z.size() > 15) {
                    // At 16 entries this removes 16 - 15 + 5 = 6, starting from the largest
                    // capacities, which leaves 10.
                    int numberToPurge = z.size() - 15 + 5;
                    Iterator iterator = z.descendingKeySet().iterator();
                    while (numberToPurge-- > 0) {
                        iterator.next();
                        iterator.remove();
                    }
                }
            }

    }
}
