/*
 * Holds a time as milliseconds, with microsecond and second values derived from it unless
 * supplied; equality, hashing and text use only the milliseconds.
 */
package unnamed;

public final class TimeValue {
    public final long millis;
    public final long micros;
    public final long seconds;

    // Used by the generated serializer; the bits of seenFields mark which values were read.
    public TimeValue(final int seenFields, final long millis, final long micros, final long seconds) {
        // Bit 1 (millis) must be set; otherwise ll3.n is called with the bits and mask 1 and
        // construction ends by throwing.
        if (1 != (seenFields & 1)) {
            ll3.n(seenFields, 1, TimeSerializer.INSTANCE.d());
            throw null;
        }
        this.millis = millis;
        // With bit 2 clear, micros is derived: 2500 ms gives 2500000.
        this.micros = (seenFields & 2) == 0 ? millis * 1000L : micros;
        // With bit 4 clear, seconds is millis / 1000, which truncates toward zero: 2500 gives 2
        // and -1500 gives -1.
        if ((seenFields & 4) == 0) {
            this.seconds = millis / 1000L;
            return;
        }
        this.seconds = seconds;
    }

    public TimeValue(final long millis) {
        this.millis = millis;
        this.micros = millis * 1000L;
        this.seconds = millis / 1000L;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        else if (!(other instanceof TimeValue)) return false;
        else {
            final TimeValue that = (TimeValue) other;
            return this.millis == that.millis;
        }
    }

    @Override
    public final int hashCode() {
        return (int) (millis ^ (millis >>> 32));
    }

    @Override
    public final String toString() {
        return "Time(ms=" + millis + ")";
    }

    public static final TimeCompanion Companion = new TimeCompanion();
}
