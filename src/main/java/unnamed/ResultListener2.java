/*
 * Single-method callback that receives a ForwardingHandler as its result.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(ForwardingHandler result2);
}
