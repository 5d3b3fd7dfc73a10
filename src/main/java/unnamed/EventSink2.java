/*
 * Keyed sink recording named long values, clearable through clear().
 */
package unnamed;

public interface EventSink2 {
    void clear();

    String getKey();

    void recordValue(String name, long value);
}
