/*
 * Wraps a sample reader and shifts its timeline by a fixed offset. Seek times have the offset
 * subtracted before they reach the delegate, and read samples have it added back to their
 * timestamps.
 */
package unnamed;

public final class OffsetStream implements SampleReader {
    public final SampleReader delegate;
    public final long offset;

    public OffsetStream(SampleReader delegate, long offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public final int skipToTime(long timeUs) {
        return this.delegate.skipToTime(timeUs - this.offset);
    }

    @Override
    public final void maybeThrowError() {
        this.delegate.maybeThrowError();
    }

    @Override
    public final int readData(MediaFormatHolder formatHolder, SampleBuffer buffer, int flags) {
        int result = this.delegate.readData(formatHolder, buffer, flags);
        // Only a result of -4 has its buffer timestamp adjusted; every other result is returned
        // unchanged.
        if (result == -4) {
            buffer.timeUs += this.offset;
        }

        return result;
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }
}
