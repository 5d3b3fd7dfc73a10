/*
 * Callback interface that receives a result object together with its ResultStatus.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(Object result, ResultStatus status);
}
