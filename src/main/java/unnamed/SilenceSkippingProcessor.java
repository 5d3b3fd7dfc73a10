/*
 * PCM audio processor that drops the first trimStartFrames frames of a stream and holds the last
 * paddingFrames frames back in buffer. queueInput skips bytes while remainingSkipBytes is
 * positive. After that it emits only what exceeds the buffer's capacity and keeps the newest bytes
 * buffered. At end of stream those bytes are dropped when active is set, or getOutput drains them
 * once the base processor has ended.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class SilenceSkippingProcessor extends AudioProcessorBase {
    public int trimStartFrames;
    public int paddingFrames;
    public boolean active;
    public int remainingSkipBytes;
    public byte[] buffer;
    public int bufferedBytes;
    public long skippedFrames;

    @Override
    public final boolean isEnded() {
        return super.isEnded() && this.bufferedBytes == 0;
    }

    @Override
    public final ByteBuffer getOutput() {
        if (super.isEnded()) {
            final int bufferedBytes = this.bufferedBytes;
            if (bufferedBytes > 0) {
                final ByteBuffer output = super.replaceOutputBuffer(bufferedBytes);
                output.put(this.buffer, 0, this.bufferedBytes);
                output.flip();
                this.bufferedBytes = 0;
            }
        }
        return super.getOutput();
    }

    @Override
    public final AudioFormatSpec onConfigure(final AudioFormatSpec format) throws UnhandledFormatException {
        if (MediaUtil.isLinearPcm(format.encoding)) {
            this.active = true;
            // With nothing to trim or hold back, NOT_SET is returned.
            if (this.trimStartFrames == 0 && this.paddingFrames == 0) {
                return AudioFormatSpec.NOT_SET;
            }
            return format;
        } else {
            throw new UnhandledFormatException("Unhandled input format:", format);
        }
    }

    @Override
    public final void onFlush() {
        if (this.active) {
            this.active = false;
            // The buffer and the skip count are sized only after a configure has set active, so a
            // later flush keeps the remaining skip count; bufferedBytes resets on every flush.
            this.buffer = new byte[this.paddingFrames * this.inputFormat.bytesPerFrame];
            this.remainingSkipBytes = this.trimStartFrames * this.inputFormat.bytesPerFrame;
        }
        this.bufferedBytes = 0;
    }

    @Override
    public final void onReset() {
        this.buffer = MediaUtil.EMPTY_BYTE_ARRAY;
    }

    @Override
    public final void queueInput(final ByteBuffer byteBuffer) {
        final int position = byteBuffer.position();
        final int limit = byteBuffer.limit();
        final int n = limit - position;
        if (n != 0) {
            final int min = Math.min(n, this.remainingSkipBytes);
            this.skippedFrames += min / this.inputFormat.bytesPerFrame;
            this.remainingSkipBytes -= min;
            byteBuffer.position(position + min);
            if (this.remainingSkipBytes <= 0) {
                final int n2 = n - min;
                // Trace with 4 bytes per frame and a 12-byte buffer holding 12 bytes: 8 new bytes
                // give an outputSize of 8, all of it taken from buffer, and the 8 new bytes are
                // then kept in buffer.
                final int outputSize = this.bufferedBytes + n2 - this.buffer.length;
                final ByteBuffer output = super.replaceOutputBuffer(outputSize);
                final int max = Math.max(0, Math.min(outputSize, this.bufferedBytes));
                output.put(this.buffer, 0, max);
                final int max2 = Math.max(0, Math.min(outputSize - max, n2));
                // Narrows the limit so that put copies only max2 bytes, then restores it for the
                // read into buffer.
                byteBuffer.limit(byteBuffer.position() + max2);
                output.put(byteBuffer);
                byteBuffer.limit(limit);
                final int n3 = n2 - max2;
                this.bufferedBytes -= max;
                final byte[] buffer = this.buffer;
                // Shifts the unsent buffered bytes to the front before the rest of the input is
                // appended.
                System.arraycopy(buffer, max, buffer, 0, this.bufferedBytes);
                byteBuffer.get(this.buffer, this.bufferedBytes, n3);
                this.bufferedBytes += n3;
                output.flip();
            }
        }
    }

    @Override
    public final void onQueueEndOfStream() {
        if (this.active) {
            final int bufferedBytes = this.bufferedBytes;
            if (bufferedBytes > 0) {
                this.skippedFrames += bufferedBytes / this.inputFormat.bytesPerFrame;
            }
            this.bufferedBytes = 0;
        }
    }

    @Override
    public final long getAdjustedPositionUs(final long n) {
        // Subtracts the duration of trimStartFrames + paddingFrames at the input sample rate and
        // never goes below zero.
        return Math.max(0L, n - MediaUtil.durationUs(this.inputFormat.sampleRate, this.trimStartFrames + this.paddingFrames));
    }
}
