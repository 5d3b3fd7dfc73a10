/*
 * Reads samples into a buffer, skips to a time, and reports readiness and errors.
 */
package unnamed;

public interface SampleReader {
    int readData(SampleInputBuffer dest, SampleFormatHolder formatHolder, int readFlags);
    void maybeThrowError();
    int skipToTime(long timeUs);

    boolean isReady();
}
