/*
 * Discards every written byte and only adds its count to the public count field. The
 * array-with-offset form checks its bounds first, while the other two forms just add.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long count;

    @Override
    public final void write(byte[] buffer, int offset, int length) {
        if (offset < 0 || offset > buffer.length || length < 0 || offset + length > buffer.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += length;
    }

    @Override
    public final void write(byte[] buffer) {
        this.count += buffer.length;
    }

    @Override
    public final void write(int oneByte) {
        this.count++;
    }
}
