/*
 * Callback receiving a result object on success or a Throwable on failure.
 */
package unnamed;

public interface SuccessFailureCallback {
    void onSuccess(Object result);
    void onFailure(Throwable rt);
}
