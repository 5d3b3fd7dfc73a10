/*
 * Appends byte ranges to a growable array held in buffer, only while enabled is set; count is both
 * the write position and the number of bytes already held.
 */
package unnamed;

import java.util.Arrays;

public final class ByteBuilder {
    public static final byte[] PREFIX = {0, 0, 1};
    public int count;
    public int mark;
    public boolean enabled;
    public Object buffer;

    public ByteBuilder(BuilderPart... parts) {
        this.count = -1;
        this.mark = -1;
        this.enabled = false;
        this.buffer = parts;
    }

    public void write(byte[] buffer, int offset, int end) {
        if (!this.enabled) return;
        int length = end - offset;
        byte[] current = (byte[]) this.buffer;
        int required = this.count + length;
        // With count 10 and length 6, required is 16, so a shorter array is replaced by a copy of
        // length 32.
        if (current.length < required) {
            // Grow to twice the required size
            this.buffer = Arrays.copyOf(current, required + required);
        }
        System.arraycopy(buffer, offset, (byte[]) this.buffer, this.count, length);
        this.count += length;
    }

    public ByteBuilder() {}
}
