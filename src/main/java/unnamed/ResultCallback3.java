/*
 * Callback that receives a single Slot when a result is delivered.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(Slot slot);
}
