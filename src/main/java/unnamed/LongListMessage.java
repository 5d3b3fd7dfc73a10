/*
 * Message class holding an int count with a presence bit and a repeated list of longs. A single
 * default instance is registered with the et3 base when the class loads, and s maps the base
 * class's method codes onto new instances, builders, a schema object, the default instance and one
 * lazily created shared parser.
 */
package unnamed;

import java.util.List;

public final class LongListMessage extends et3 {

    private static volatile hv3 PARSER;

    private static final LongListMessage DEFAULT_INSTANCE = new LongListMessage();
    private int bitField0;
    private int count;
    private xt3 values;

    static {
        et3.o(LongListMessage.class, DEFAULT_INSTANCE);
    }

    public LongListMessage() {
        // values starts as the shared lu3.v list; addAllValues swaps it out before writing when
        // that list's r flag is false.
        this.values = lu3.v;
    }

    public static LongListBuilder newBuilder() {
        return (LongListBuilder) DEFAULT_INSTANCE.j();
    }

    public final void addAllValues(List values) {
        xt3 values2 = this.values;
        // When r is false the list is replaced by M(size + size), e.g. a list of 5 values is
        // replaced through M(10), and lr3.d then adds the new values to that replacement.
        if (!((or3) values2).r) {
            int size = ((lu3) values2).t;
            this.values = ((lu3) values2).M(size + size);
        }
        lr3.d(values, this.values);
    }

    @Override
    public final Object s(int method) {
        // Codes are shifted down by one, so code 1 lands on case 0 and returns 1; code 2 has no
        // case and, like any unknown code, reaches throw null, which raises a
        // NullPointerException.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", ""};
                return new mv3(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new LongListMessage();
            }
            case 4: {
                return new LongListBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile PARSER is read once without the lock, and a
                // bt3 is only created under the class lock after a second null check, so
                // concurrent callers share one parser.
                hv3 tmp = PARSER;
                if (tmp == null) {
                    synchronized (LongListMessage.class) {
                        if (PARSER == null) {
                            tmp = new bt3(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        } else {
                            tmp = PARSER;
                        }
                    }
                } else {
                    tmp = PARSER;
                }
                return tmp;
            }
            default: {
                throw null;
            }
        }
    }

    public final boolean hasCount() {
        // Bit 0 of bitField0 is set only by setCount, so hasCount tells an explicit 0 apart from a
        // count never set.
        return (bitField0 & 1) != 0;
    }

    public final int getCount() {
        return this.count;
    }

    public final List getValuesList() {
        return this.values;
    }

    public final int getValuesCount() {
        return ((lu3) this.values).size();
    }

    public final long getValues(int index) {
        xt3 values = this.values;
        return ((lu3) values).c(index);
    }

    public final void setCount(int count) {
        this.bitField0 |= 1;
        this.count = count;
    }
}
