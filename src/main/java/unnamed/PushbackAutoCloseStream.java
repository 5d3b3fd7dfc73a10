/*
 * Input stream over a ParcelFileDescriptor's auto-close stream with a one-byte pushback buffer;
 * closing it first releases the owner's resource and then closes the underlying stream.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.PushbackInputStream;

public final class PushbackAutoCloseStream extends PushbackInputStream {
    public final StreamOwner owner;

    public PushbackAutoCloseStream(final StreamOwner owner2, final ParcelFileDescriptor.AutoCloseInputStream auto) {
        super(auto, 1);
        this.owner = owner2;
    }

    @Override
    public final synchronized void close() throws IOException {
        ((ConstructorFactory) this.owner.resource).release();
        super.close();
    }
}
