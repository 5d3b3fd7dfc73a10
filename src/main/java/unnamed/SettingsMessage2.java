/*
 * Message class holding a name, two collection fields that start at the shared fz6.v and j07.v
 * values, a sy6 kind and an int mode, with two presence bit fields. The default instance is
 * registered with the ez6 base when the class loads, and v maps each zzifl operation onto new
 * instances, builders, a schema object, the default instance or one lazily created shared parser.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzifl;

public final class SettingsMessage2 extends ez6 {

    private static volatile g07 PARSER;

    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();
    private String name;
    private jz6 items;
    private mz6 options;
    private sy6 kind;
    private int mode;
    private int bitField0;
    private int bitField1;

    static {
        ez6.t(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    public SettingsMessage2() {
        this.name = "";
        this.items = fz6.v;
        this.options = j07.v;
        this.kind = sy6.s;
    }

    @Override
    public final Object v(zzifl method, ez6 extensions) {
        // Dispatch uses the zzifl value's ordinal; ordinal 1 and any ordinal above 6 reach throw
        // null, which raises a NullPointerException.
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // Item.class is passed among the descriptor objects so the schema has the element
                // class for one of the fields.
                Object[] objects = {"", "", "", "", "", "", Item.class, ""};
                return new k07(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new SettingsMessage2();
            }
            case 4: {
                return new SettingsBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile PARSER is read once, and a dz6 is only
                // built under the class lock after a second null check, so concurrent callers
                // share one parser.
                g07 tmp = PARSER;
                if (tmp == null) {
                    synchronized (SettingsMessage2.class) {
                        if (PARSER == null) {
                            tmp = new dz6(DEFAULT_INSTANCE);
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
}
