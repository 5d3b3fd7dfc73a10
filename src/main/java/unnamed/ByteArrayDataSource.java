/*
 * Serves a fixed byte array as a readable source. open places a cursor at the requested position
 * and limits how many bytes may be read, read copies bytes forward from the cursor, and close ends
 * the transfer. The base class's transfer callbacks fire in that order around these steps.
 */
package unnamed;

import android.net.Uri;

public final class ByteArrayDataSource extends BaseDataSource {
    public byte[] data;
    public final ByteArrayResolver dataSpec;
    public int bytesRemaining;
    public boolean opened;
    public int readPosition;
    public Uri uri;

    public ByteArrayDataSource(byte[] data) {
        super(false);
        this.dataSpec = new ByteArrayResolver(1, data);
        ac0.G(data.length > 0);
    }

    @Override
    public final long open(DataSpec dataSpec) throws wr6 {
        transferInitializing(dataSpec);
        this.uri = dataSpec.uri;
        byte[] data = this.dataSpec.data;
        this.data = data;
        // A position equal to the array length is allowed and leaves nothing to read, so the first
        // read reports end of input.
        if (dataSpec.position > data.length) {
            throw new wr6();
        }
        readPosition = (int) dataSpec.position;
        int remaining = data.length - readPosition;
        bytesRemaining = remaining;
        if (dataSpec.length != -1) {
            // Example: with 10 bytes, position 4 and length 3, readPosition is 4 and
            // bytesRemaining is min(6, 3) = 3; with length -1, all 6 remaining bytes are served
            // and 6 is returned.
            bytesRemaining = (int) Math.min(bytesRemaining, dataSpec.length);
        }
        opened = true;
        transferStarted(dataSpec);
        return dataSpec.length != -1 ? dataSpec.length : bytesRemaining;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) {
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            // -1 marks the end of the input
            return -1;
        }
        readLength = Math.min(readLength, bytesRemaining);
        System.arraycopy(data, readPosition, buffer, offset, readLength);
        readPosition += readLength;
        bytesRemaining -= readLength;
        bytesTransferred(readLength);
        return readLength;
    }

    @Override
    public final void close() {
        // transferEnded fires only while opened, so a second close only clears the fields again.
        if (opened) {
            opened = false;
            transferEnded();
        }
        uri = null;
        data = null;
    }
}
