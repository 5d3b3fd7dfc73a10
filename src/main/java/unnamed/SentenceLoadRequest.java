/*
 * SentenceLoader.loadMore builds two of these with the same offset, one per mode, so both sources
 * load the same page for one WordLoadTask2.
 */
package unnamed;

/**
 * One page request of the sentence search: the loader, the first position to load and the source
 * (mode 0 the local database, 1 the server).
 */
public final class SentenceLoadRequest {
    public final SentenceLoader loader;
    public final int position;
    public final int mode;

    public SentenceLoadRequest(SentenceLoader loader, int position, int mode) {
        this.loader = loader;
        this.position = position;
        this.mode = mode;
    }
}
