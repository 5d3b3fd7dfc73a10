/*
 * Future stage that casts the stored function to TransformFunction, applies it to the input, and
 * completes itself with the returned value through complete.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class TransformingFuture extends AbstractFutureFunction {
    public TransformingFuture(ListenableFuture future, Object function) {
        super(future, function);
    }

    @Override
    public final Object transform(Object function, Object input) {
        return ((TransformFunction) function).apply(input);
    }

    @Override
    public final void setResult(Object result) {
        complete(result);
    }
}
