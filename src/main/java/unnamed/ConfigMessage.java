/*
 * Serializes one message with a name, optional settings and a version. A single default instance,
 * registered with ez6 when the class loads, serves as the template. parseFrom, newBuilder and
 * getParser all go through it, and ez6 then calls back into v, which picks the operation by the
 * ordinal of its zzifl argument.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzifl;

public final class ConfigMessage extends ez6 {
    private static final ConfigMessage defaultInstance;
    private static volatile g07 parser;
    private int bitField;
    private sy6 name = sy6.s;
    private kq6 settings;
    private int version;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        defaultInstance = configMessage;
        ez6.t(ConfigMessage.class, configMessage);
    }

    public final void setName(sy6 name) {
        // getClass() throws NullPointerException on null before the assignment, so name is never
        // null; it starts as sy6.s.
        name.getClass();
        this.name = name;
    }

    public static ConfigMessage parseFrom(sy6 data, yy6 extensionRegistry) {
        return (ConfigMessage) ez6.m(defaultInstance, data, extensionRegistry);
    }

    public static fq6 newBuilder() {
        return (fq6) defaultInstance.q();
    }

    public static g07 getParser() {
        return defaultInstance.o();
    }

    public final kq6 getSettings() {
        kq6 settings = this.settings;
        // When settings is unset, kq6.B() is returned instead, so callers never get null here.
        return settings == null ? kq6.B() : settings;
    }

    public final sy6 getName() {
        return this.name;
    }

    public final int getVersion() {
        return version;
    }

    public final void setSettings(kq6 settings) {
        this.settings = settings;
        // Sets bit 0 of bitField to mark settings present. The setter does not check for null.
        this.bitField |= 1;
    }

    @Override
    public final Object v(zzifl method, ez6 arg) {
        // Ordinal 1, and any ordinal above 6, reaches the default case, where throw null raises
        // NullPointerException.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return new k07(defaultInstance, "", new Object[]{"", "", "", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new fq6(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // This is double-checked locking on the volatile parser field. The first caller
                // creates the dz6 inside the class lock, and later callers read the published
                // instance without locking.
                g07 messageParser = parser;
                if (messageParser == null) {
                    synchronized (ConfigMessage.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new dz6(defaultInstance);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}
