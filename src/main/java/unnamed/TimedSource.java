/*
 * Extends TimeBase with a count, a start time, and the time elapsed since a given now value.
 */
package unnamed;

public interface TimedSource extends TimeBase {
    int getCount();
    long getStartTime();
    long getElapsedSince(long now);
}
