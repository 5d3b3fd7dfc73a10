/*
 * Mutable boolean flag with a timestamp. The no-argument constructor leaves false and 0.
 */
package unnamed;

public final class TimedFlag {
    public boolean enabled;
    public long timestampMillis;

    public TimedFlag(boolean enabled, long timestampMillis) {
        this.enabled = enabled;
        this.timestampMillis = timestampMillis;
    }

    public TimedFlag() {}
}
