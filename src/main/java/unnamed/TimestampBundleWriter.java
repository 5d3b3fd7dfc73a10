/*
 * Writes a fixed timestamp into a Bundle under a constant key; write casts its argument, so a
 * non-Bundle target throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;

public final class TimestampBundleWriter implements BundleWriter {
    public final long timestamp;

    public TimestampBundleWriter(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override // unnamed.BundleWriter
    public final void write(Object target) {
        ((Bundle) target).putLong("cldut", this.timestamp);
    }
}
