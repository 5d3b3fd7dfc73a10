/*
 * Reads Opus audio carried in Ogg. readHeaders spots the identification and comment header packets
 * and builds or extends the track format. getDurationUs turns a packet's first bytes into a sample
 * count, and reset clears the comment flag for a new header pass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class OpusExtractor extends OggPayloadReader {
    public static final byte[] idHeader = {};
    public static final byte[] commentHeader = {};
    /**
     * Set once the first comment header is parsed, so later comment headers are ignored until
     * reset(true).
     */
    public boolean commentHeaderRead;

    // Compares the next 8 bytes with the header without consuming them
    public static boolean matchesHeader(PacketBuffer buffer, byte[] header) {
        // Fewer than eight bytes left means no match. Otherwise the position is restored after the
        // read, so the packet can still be parsed from its start.
        if (buffer.bytesLeft() < 8) {
            return false;
        }
        int position = buffer.position;
        byte[] bytes = new byte[8];
        buffer.readBytes(bytes, 0, 8);
        buffer.setPosition(position);
        return Arrays.equals(bytes, header);
    }

    @Override
    public final void reset(boolean headerData) {
        super.reset(headerData);
        if (headerData) {
            this.commentHeaderRead = false;
        }
    }

    @Override
    public final long getDurationUs(PacketBuffer buffer) {
        // Only the first two bytes are used; a one-byte packet passes 0 as the second.
        byte[] data = buffer.data;
        long durationUs = OpusHeaderUtil.packetDurationUs(data[0], data.length > 1 ? data[1] : (byte) 0);
        // Scales microseconds to samples: 20000 us at a 48000 Hz rate gives 48000 * 20000 /
        // 1000000 = 960.
        return this.sampleRate * durationUs / 1000000L;
    }

    @Override
    public final boolean readHeaders(PacketBuffer buffer, long offset, ValueHolder setupData) throws MalformedStreamException {
        if (matchesHeader(buffer, idHeader)) {
            // Copies only up to limit, and byte 9 is read unsigned as the channel count.
            byte[] copyOf = Arrays.copyOf(buffer.data, buffer.limit);
            int channelCount = copyOf[9] & 255;
            ArrayList initializationData = OpusHeaderUtil.initializationData(copyOf);
            // The format is built only when none exists yet, at a fixed 48000 Hz, carrying the
            // initialization data from OpusHeaderUtil.
            if (((TrackFormat) setupData.value) == null) {
                TrackFormatBuilder builder = new TrackFormatBuilder();
                builder.setContainerMimeType("audio/ogg");
                builder.setSampleMimeType("audio/opus");
                builder.channelCount = channelCount;
                builder.sampleRate = 48000;
                builder.initializationData = initializationData;
                setupData.value = new TrackFormat(builder);
                return true;
            }
            return true;
        }
        // A packet matching neither header returns false. The getClass calls throw
        // NullPointerException if no format was built earlier.
        if (!matchesHeader(buffer, commentHeader)) {
            ((TrackFormat) setupData.value).getClass();
            return false;
        }
        ((TrackFormat) setupData.value).getClass();
        if (!this.commentHeaderRead) {
            this.commentHeaderRead = true;
            // Skips the eight header bytes so the comment reader starts at the comment data. Any
            // parsed metadata is merged into the existing format's metadata through a copying
            // builder.
            buffer.skipBytes(8);
            StreamMetadata metadata = CommentMetadataParser.parse(ListUtil.copyOf((String[]) Analytics.readCommentHeader(buffer, false, false).value));
            if (metadata != null) {
                TrackFormat format = (TrackFormat) setupData.value;
                format.getClass();
                TrackFormatBuilder builder = new TrackFormatBuilder(format);
                builder.metadata = metadata.mergeWith(((TrackFormat) setupData.value).metadata);
                setupData.value = new TrackFormat(builder);
                return true;
            }
            return true;
        }
        return true;
    }
}
