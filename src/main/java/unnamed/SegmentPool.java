/*
 * Pools Segment objects in buckets chosen by hashing the thread id, each bucket an AtomicReference
 * to the head of a linked stack. A thread claims a bucket by swapping in EMPTY_SEGMENT and
 * releases it by storing the new head. A thread that finds the sentinel allocates or drops a
 * segment instead of waiting. The head's limit holds the stack's total byte count, counting 8192
 * per segment.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    // Sentinel stored in a bucket while a thread holds it.
    public static final Segment EMPTY_SEGMENT = new Segment(
            new byte[0],
            0,
            0,
            false
    );

    public static final int HASH_BUCKET_COUNT;

    public static final AtomicReference[] hashBuckets;

    static {
        int processors = Runtime.getRuntime().availableProcessors();
        // Takes the largest power of two not above twice the processor count minus one, so masking
        // a thread id with count - 1 picks a bucket. For example, 4 processors give 7, rounded
        // down to 4 buckets.
        int bucketNum = Integer.highestOneBit(processors * 2 - 1);
        HASH_BUCKET_COUNT = bucketNum;
        AtomicReference[] refs = new AtomicReference[bucketNum];
        for (int i = 0; i < bucketNum; i = i + 1) {
            refs[i] = new AtomicReference<>();
        }
        hashBuckets = refs;
    }

    public static final void recycle(Segment segment) {
        // Only a detached segment, with both links null, may be recycled. Shared segments are
        // never pooled.
        if (!(segment.next == null && segment.prev == null)) {
            Checks.fail("Failed requirement.");
            return;
        }
        if (!segment.shared) {
            long id = Thread.currentThread().getId() & (HASH_BUCKET_COUNT - 1);
            AtomicReference bucket = hashBuckets[(int) id];
            final Segment next = EMPTY_SEGMENT;
            Segment first = (Segment) bucket.getAndSet(next);
            if (first == EMPTY_SEGMENT) {
                // Another thread holds this bucket; the segment is dropped.
                return;
            }
            final int firstByteCount = first != null ? first.limit : 0;
            // At 65536 bytes, which is eight segments, the bucket is full: the old head is put
            // back and this segment is dropped.
            if (firstByteCount >= 65536) {
                bucket.set(first);
            } else {
                segment.next = first;
                segment.pos = 0;
                segment.limit = (firstByteCount + 8192);
                bucket.set(segment);
            }
        }
    }

    public static final Segment take() {
        long id = Thread.currentThread().getId() & (HASH_BUCKET_COUNT - 1);
        AtomicReference bucket = hashBuckets[(int) id];
        final Segment next = EMPTY_SEGMENT;
        Segment first = (Segment) bucket.getAndSet(next);
        if (first == next) {
            // Another thread holds this bucket; a new segment is created.
            return new Segment();
        }
        if (first != null) {
            // Popping resets next and limit, so the caller gets a detached, empty segment.
            bucket.set(first.next);
            first.next = null;
            first.limit = 0;
            return first;
        }
        bucket.set(null);
        return new Segment();
    }
}
