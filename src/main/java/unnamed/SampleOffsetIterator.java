/*
 * Walks a table of offsets alongside a table of chunk runs, yielding one offset per entry. The
 * constructor skips 12 bytes in each table, reads their entry counts and requires the first run to
 * start at 1. Each moveNext reads the next offset, 64-bit or 32-bit depending on longOffsets, and
 * when index reaches nextChunkStart reads the run's value into chunkIndex and where the next run
 * begins.
 */
package unnamed;

public final class SampleOffsetIterator {

    public long offset;
    public final ar5 chunkTable;
    public final ar5 sampleSizes;
    public final boolean longOffsets;
    public final int sampleCount;
    public int index;
    public int chunksRemaining;
    public int nextChunkStart;
    public int chunkIndex;

    public SampleOffsetIterator(ar5 chunkOffsets, ar5 sampleSizesHeader, boolean chunkedData) throws x74 {
        this.chunkTable = chunkOffsets;
        this.sampleSizes = sampleSizesHeader;
        this.longOffsets = chunkedData;
        sampleSizesHeader.E(12);
        this.sampleCount = sampleSizesHeader.h();
        chunkOffsets.E(12);
        this.chunksRemaining = chunkOffsets.h();
        t61.r("first_chunk must be 1", chunkOffsets.b() == 1);
        // index starts at -1 so the first moveNext lands on entry 0; nextChunkStart defaults to 0,
        // so that same call also reads the first run.
        this.index = -1;
    }

    public final boolean moveNext() {
        int next = index + 1;
        index = next;
        // Returns false once index reaches sampleCount, so a count of 0 ends on the first call.
        if (next == sampleCount) {
            return false;
        } else {
            boolean longOffsets = this.longOffsets;
            ar5 sampleSizes = this.sampleSizes;
            offset = longOffsets ? sampleSizes.j() : sampleSizes.P();
            if (index == nextChunkStart) {
                ar5 chunkTable = this.chunkTable;
                chunkIndex = chunkTable.h();
                chunkTable.G(4);
                int remaining = chunksRemaining - 1;
                this.chunksRemaining = remaining;
                // The table's start values are one-based, so 1 is subtracted, e.g. a run starting
                // at 5 gives index 4; with no runs left it becomes -1, which index never equals,
                // so no further run is read.
                nextChunkStart = remaining > 0 ? chunkTable.h() - 1 : -1;
            }
            return true;
        }
    }
}
