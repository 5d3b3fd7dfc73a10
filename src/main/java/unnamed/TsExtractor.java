/*
 * Demultiplexes an MPEG transport stream of 188-byte packets that begin with sync byte 71 (0x47).
 * Each read call handles at most one step and returns 0 to be called again, 1 to ask the caller to
 * move the input to positionHolder.position, or -1 at end of input. Packets are routed by their
 * 13-bit PID to readers in payloadReaders, which starts with only the PID 0 table reader given
 * this extractor. Once pesReady is true and the input length is known, read first finds the stream
 * duration from the last and first PCR, publishes a seek map once, and may rewind to the start.
 * seek clears the buffer, continuity counters and reader state.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class TsExtractor implements Extractor {
    public TsSeekMap timestampSeeker;
    public boolean pesReady;
    public boolean seekerStarted;
    public boolean pendingReset;
    public final ExtractorOutputHolder output;
    public final TsExtractorFactory factory;
    public final List tracks;
    /**
     * 9400 bytes hold exactly 50 packets of 188 bytes.
     */
    public final ParsableByteArray packetBuffer = new ParsableByteArray(0, new byte[9400]);
    public final SparseBooleanArray seenPids = new SparseBooleanArray();
    public final SparseBooleanArray selectedPids = new SparseBooleanArray();
    public final SparseArray payloadReaders;
    /**
     * Last continuity counter seen per PID, used in read to drop duplicates and detect gaps.
     */
    public final SparseIntArray continuityCounters;
    public final PcrSeeker pcrSeeker;
    public ExtractorOutput extractorOutput;
    /**
     * -1 means no PCR PID is known; read treats any value of 0 or less as having none.
     */
    public int pcrPid = -1;

    public TsExtractor(TsExtractorFactory factory, StreamTimestampAdjuster timestampAdjuster, ExtractorOutputHolder output) {
        this.output = output;
        this.factory = factory;
        // The only timestamp adjuster, visited by seek.
        this.tracks = Collections.singletonList(timestampAdjuster);
        SparseArray payloadReaderFactoryFlags = new SparseArray<>();
        this.payloadReaders = payloadReaderFactoryFlags;
        this.continuityCounters = new SparseIntArray();
        this.pcrSeeker = new PcrSeeker(1);
        this.extractorOutput = ExtractorOutput.DUMMY;
        this.seenPids.clear();
        this.payloadReaders.clear();
        SparseArray initialPayloadReaders = new SparseArray<>();
        int flags = 0;
        for (int i = 0, size = initialPayloadReaders.size(); i < size; i++) {
            flags = initialPayloadReaders.keyAt(i);
            TsPayloadReaderBase reader = (TsPayloadReaderBase) initialPayloadReaders.valueAt(i);
            payloadReaderFactoryFlags.put(flags, reader);
        }
        // PID 0 carries the program association table, so its section reader is the entry point
        // for discovering the other streams.
        this.payloadReaders.put(0, new TableSectionReader(new PatSectionHandler(this)));
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        byte[] packetBufferData2 = this.packetBuffer.data;
        DefaultExtractorInput extractorInput = (DefaultExtractorInput) input;
        // 940 bytes are five packets, enough to test five sync bytes at any start offset from 0 to
        // 187.
        extractorInput.peekFully(packetBufferData2, 0, 940, false);
        // Look for five consecutive packets starting with the sync byte 0x47.
        for (int i = 0; i < 188; i++) {
            boolean valid = true;
            int j = 0;
            while (true) {
                if (j >= 5) {
                    break;
                }
                // For offset i the bytes at i, i+188, i+376, i+564 and i+752 must all be 71; e.g.
                // i=3 checks 3, 191, 379, 567 and 755.
                if (packetBufferData2[(j * 188) + i] != 71) {
                    valid = false;
                    break;
                }
                j++;
            }
            if (valid) {
                // Skipping i bytes leaves the input aligned on a packet boundary for read.
                extractorInput.skipFully(i, false);
                return true;
            }
        }
        return false;
    }

    @Override
    public final List getTracks() {
        return ImmutableArrayList.EMPTY;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        int length = this.tracks.size();
        for (int i = 0; i < length; i++) {
            StreamTimestampAdjuster reader = (StreamTimestampAdjuster) this.tracks.get(i);
            // -9223372036854775807L is the sentinel this class uses for an absent time. An
            // adjuster with no start time is always reset; one with a start time is left alone
            // when its current time is unset, 0, or already equal to the target.
            if (reader.getStartTimeUs() != -9223372036854775807L) {
                long currentTimeUs = reader.getCurrentTimeUs();
                if (currentTimeUs == -9223372036854775807L || currentTimeUs == 0L || currentTimeUs == timeUs) {
                    continue;
                }
            }
            reader.seekTo(timeUs);
        }
        // The seek map helper is told of the target only for a nonzero time.
        if (timeUs != 0 && this.timestampSeeker != null) {
            this.timestampSeeker.seekTo(timeUs);
        }
        // Emptying the buffer and forgetting counters makes the first packet after the seek count
        // as continuous instead of triggering a discontinuity reset.
        this.packetBuffer.reset(0);
        this.continuityCounters.clear();
        for (int i2 = 0; i2 < this.payloadReaders.size(); i2++) {
            ((TsPayloadReaderBase) this.payloadReaders.valueAt(i2)).seek();
        }
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        // All output, including seek maps published in read, goes through this wrapper with the
        // factory.
        this.extractorOutput = new SeekMapWrapper(extractorOutput, this.factory);
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        long length = input.getLength();
        // The duration search runs only after pesReady is set, and only when the input length is
        // known and pcrSeeker has not finished.
        if (this.pesReady) {
            long lastPcr = -9223372036854775807L;
            PcrSeeker pcrSeeker = this.pcrSeeker;
            if (length != -1L && !pcrSeeker.durationReadFinished) {
                int pcrPid = this.pcrPid;
                ParsableByteArray buffer = pcrSeeker.buffer;
                if (pcrPid <= 0) {
                    pcrSeeker.finishReadDuration(input);
                    return 0;
                }
                if (!pcrSeeker.lastPcrRead) {
                    // Search the tail of the stream for the last PCR.
                    long inputLength = input.getLength();
                    // 112800 bytes are 600 packets; e.g. a 1,000,000-byte input is searched from
                    // 887,200, and returning 1 makes the caller move there first.
                    int bytesToSearch = (int) Math.min(112800L, inputLength);
                    long searchStart = inputLength - bytesToSearch;
                    if (input.getPosition() != searchStart) {
                        positionHolder.position = searchStart;
                        return 1;
                    }
                    buffer.reset(bytesToSearch);
                    input.resetPeekPosition();
                    input.peekFully(buffer.data, 0, bytesToSearch);
                    int searchStartPosition = buffer.position;
                    int searchEndPosition = buffer.limit;
                    // Candidate packet starts move backwards one byte at a time from the last full
                    // packet.
                    int packetStart = searchEndPosition - 188;
                    searchLoop:
                    while (packetStart >= searchStartPosition) {
                        byte[] data = buffer.data;
                        int offset = -4;
                        int syncCount = 0;
                        while (offset <= 4) {
                            // Sync bytes are tested at up to four packets on either side; a miss
                            // resets the run, and five in a row accept this candidate.
                            int syncPosition = offset * 188 + packetStart;
                            if (syncPosition < searchStartPosition || syncPosition >= searchEndPosition || data[syncPosition] != 71) {
                                syncCount = 0;
                            } else if (++syncCount == 5) {
                                long pcr = PacketTimestamps.readPcr(buffer, packetStart, pcrPid);
                                if (pcr != -9223372036854775807L) {
                                    lastPcr = pcr;
                                    break searchLoop;
                                }
                                // The candidate had five sync bytes but no PCR on pcrPid, so the
                                // outer loop tries one byte earlier.
                                break;
                            }
                            offset++;
                        }
                        packetStart--;
                    }
                    // The result is stored even when nothing was found, so the next call moves on
                    // rather than searching again.
                    pcrSeeker.lastPcrValue = lastPcr;
                    pcrSeeker.lastPcrRead = true;
                    return 0;
                }
                if (pcrSeeker.lastPcrValue == -9223372036854775807L) {
                    pcrSeeker.finishReadDuration(input);
                    return 0;
                }
                // Same idea at the head: move to position 0, then test each byte equal to 71 as a
                // packet start until a PCR appears.
                if (!pcrSeeker.firstPcrRead) {
                    // Search the head of the stream for the first PCR.
                    int bytesToSearch = (int) Math.min(112800L, input.getLength());
                    if (input.getPosition() != 0L) {
                        positionHolder.position = 0L;
                        return 1;
                    }
                    buffer.reset(bytesToSearch);
                    input.resetPeekPosition();
                    input.peekFully(buffer.data, 0, bytesToSearch);
                    int searchPosition = buffer.position;
                    int searchEndPosition = buffer.limit;
                    long firstPcr;
                    while (true) {
                        if (searchPosition >= searchEndPosition) {
                            firstPcr = -9223372036854775807L;
                            break;
                        }
                        if (buffer.data[searchPosition] == 71) {
                            firstPcr = PacketTimestamps.readPcr(buffer, searchPosition, pcrPid);
                            if (firstPcr != -9223372036854775807L) {
                                break;
                            }
                        }
                        searchPosition++;
                    }
                    pcrSeeker.firstPcrValue = firstPcr;
                    pcrSeeker.firstPcrRead = true;
                    return 0;
                }
                long firstPcrValue = pcrSeeker.firstPcrValue;
                if (firstPcrValue == -9223372036854775807L) {
                    pcrSeeker.finishReadDuration(input);
                    return 0;
                }
                StreamTimestampAdjuster timestampAdjuster = pcrSeeker.pcrTimestampAdjuster;
                // The duration is the span between the converted first and last PCR; each phase
                // returned 0 above, so these steps occur across successive calls.
                long firstTimeUs = timestampAdjuster.convertStart(firstPcrValue);
                pcrSeeker.durationUs = timestampAdjuster.convertEnd(pcrSeeker.lastPcrValue) - firstTimeUs;
                pcrSeeker.finishReadDuration(input);
                return 0;
            }
            // Reached once the duration search is done or when the length is unknown, and guarded
            // so exactly one seek map is published.
            if (!this.seekerStarted) {
                this.seekerStarted = true;
                long durationUs = pcrSeeker.durationUs;
                if (durationUs != -9223372036854775807L) {
                    StreamTimestampAdjuster timestampAdjuster = pcrSeeker.pcrTimestampAdjuster;
                    int pcrPid = this.pcrPid;
                    ElementaryStreamReader elementaryStreamReader = new ElementaryStreamReader(5);
                    PcrTimestampSearcher timestampSearcher = new PcrTimestampSearcher(pcrPid, timestampAdjuster);
                    TsSeekMap seeker = this.timestampSeeker = new TsSeekMap(elementaryStreamReader, timestampSearcher, durationUs, durationUs + 1, 0L, length, 188L, 940);
                    extractorOutput.seekMap(seeker.seekMap);
                } else {
                    // Without a duration the stream is reported as unseekable.
                    extractorOutput.seekMap(new SeekMapUnseekable(durationUs, 0L));
                }
            }
            if (this.pendingReset) {
                this.pendingReset = false;
                // After this reset the input must also be at 0, so 1 is returned until the caller
                // moves it there.
                seek(0L, 0L);
                if (input.getPosition() != 0L) {
                    positionHolder.position = 0L;
                    return 1;
                }
            }
            TsSeekMap timestampSeeker = this.timestampSeeker;
            // While the seek helper has an active searcher, it handles the read instead of normal
            // packet parsing.
            if (timestampSeeker != null && timestampSeeker.searcher != null) {
                return timestampSeeker.handlePendingSeek(input, positionHolder);
            }
        }
        ParsableByteArray packetBuffer = this.packetBuffer;
        byte[] data = packetBuffer.data;
        // Move remaining bytes to the start when less than one packet fits at the end.
        if (9400 - packetBuffer.position < 188) {
            int bytesLeft = packetBuffer.bytesLeft();
            if (bytesLeft > 0) {
                System.arraycopy(data, packetBuffer.position, data, 0, bytesLeft);
            }
            packetBuffer.reset(bytesLeft, data);
        }
        SparseArray payloadReaders;
        while (true) {
            // Input is read into the free tail until at least one full packet is buffered.
            int bytesLeft = packetBuffer.bytesLeft();
            payloadReaders = this.payloadReaders;
            if (bytesLeft >= 188) {
                break;
            }
            int limit = packetBuffer.limit;
            int bytesRead = input.read(data, limit, 9400 - limit);
            if (bytesRead == -1) {
                // At end of input, PES readers in state 1, or in state 3 with an unknown payload
                // size of -1, are given an empty buffer with flag 1 before returning -1.
                for (int i = 0; i < payloadReaders.size(); i++) {
                    TsPayloadReaderBase reader = (TsPayloadReaderBase) payloadReaders.valueAt(i);
                    if (reader instanceof PesStreamReader) {
                        PesStreamReader pesReader = (PesStreamReader) reader;
                        int state = pesReader.state;
                        if (state == 3 ? pesReader.payloadSize == -1 : state == 1) {
                            pesReader.consume(1, new ParsableByteArray());
                        }
                    }
                }
                return -1;
            }
            packetBuffer.setLimit(limit + bytesRead);
        }
        int syncBytePosition = packetBuffer.position;
        int limit = packetBuffer.limit;
        byte[] packetData = packetBuffer.data;
        // Bytes before the next sync byte are dropped to regain packet alignment.
        for (; syncBytePosition < limit && packetData[syncBytePosition] != 71; syncBytePosition++) {}
        packetBuffer.setPosition(syncBytePosition);
        int endOfPacket = syncBytePosition + 188;
        int packetLimit = packetBuffer.limit;
        if (endOfPacket > packetLimit) {
            // A packet cut off by the buffer end waits for more data on the next call.
            return 0;
        }
        // Worked example: header 0x47401011 has the payload unit start bit 0x400000 set, PID
        // (0x474010 & 0x1fff) = 16, the payload bit 0x10 set, no adaptation field and continuity
        // counter 1.
        int tsPacketHeader = packetBuffer.readInt();
        // Transport error indicator set: skip the packet.
        if ((0x800000 & tsPacketHeader) != 0) {
            packetBuffer.setPosition(endOfPacket);
            return 0;
        }
        int packetFlags;
        // Flag 1 marks the start of a new payload unit for the reader.
        if ((0x400000 & tsPacketHeader) != 0) {
            packetFlags = 1;
        } else {
            packetFlags = 0;
        }
        int adaptationFieldExists = tsPacketHeader & 0x20;
        int pid = tsPacketHeader >> 8 & 0x1fff;
        TsPayloadReaderBase payloadReader;
        // Packets without the payload bit are never given to a reader and are skipped whole.
        if ((tsPacketHeader & 0x10) != 0) {
            payloadReader = (TsPayloadReaderBase) payloadReaders.get(pid);
        } else {
            payloadReader = null;
        }
        if (payloadReader == null) {
            packetBuffer.setPosition(endOfPacket);
        } else {
            int continuityCounter = tsPacketHeader & 0xf;
            SparseIntArray continuityCounters = this.continuityCounters;
            // The default of counter minus one makes the first packet on a PID count as
            // continuous.
            int previousCounter = continuityCounters.get(pid, continuityCounter - 1);
            continuityCounters.put(pid, continuityCounter);
            // A repeated counter means a duplicate packet, which is dropped without updating the
            // reader.
            if (previousCounter == continuityCounter) {
                packetBuffer.setPosition(endOfPacket);
                return 0;
            }
            previousCounter++;
            // Counters wrap at 16, so 15 followed by 0 is continuous; any other gap resets the
            // reader to discard partial data.
            if (continuityCounter != (previousCounter & 0xf)) {
                payloadReader.seek();
            }
            if (adaptationFieldExists != 0) {
                // The length byte is followed by a flags byte whose 0x40 bit adds flag 2, a random
                // access point; the length minus the flags byte already read is then skipped.
                int adaptationFieldLength = packetBuffer.readUnsignedByte();
                packetFlags |= (packetBuffer.readUnsignedByte() & 0x40) != 0 ? 2 : 0;
                packetBuffer.skipBytes(adaptationFieldLength - 1);
            }
            boolean wasPesReady = this.pesReady;
            // Before pesReady, payloads of PIDs marked in selectedPids are held back. Limiting the
            // buffer to the packet end keeps the reader out of the next packet, and the old limit
            // is restored afterwards.
            if (wasPesReady || !this.selectedPids.get(pid, false)) {
                packetBuffer.setLimit(endOfPacket);
                payloadReader.consume(packetFlags, packetBuffer);
                packetBuffer.setLimit(packetLimit);
            }
            // If this packet made the readers ready and the length is known, the next read rewinds
            // to the start via pendingReset.
            if (!wasPesReady && this.pesReady && length != -1L) {
                this.pendingReset = true;
            }
            // The position goes to the packet end whatever the reader consumed, so the next call
            // starts at the next packet.
            packetBuffer.setPosition(endOfPacket);
        }
        return 0;
    }
}
