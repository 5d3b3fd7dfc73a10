/*
 * Operator that sits on an upstream source. For each subscription, it wraps the downstream
 * observer, together with the same transform function, in one of three observer classes chosen by
 * kind.
 */
package unnamed;

public final class TransformOperator extends UpstreamOperator {
    public final int kind;
    public final TransformFunction source;

    public TransformOperator(SubscribableSource upstream, TransformFunction function, int i) {
        super(upstream);
        this.kind = i;
        this.source = function;
    }

    @Override
    public final void onSubscribe(DownstreamObserver observer) {
        switch (this.kind) {
            case 0:
                TransformingObserver transformingObserver = new TransformingObserver(observer, this.source);
                ((SubscribableSource) this.upstream).subscribe(transformingObserver);
                return;
            case 1:
                ChainedTransformObserver chainedObserver = new ChainedTransformObserver(observer, this.source, 1);
                ((SubscribableSource) this.upstream).subscribe(chainedObserver);
                return;
            default:
                FallbackObserver fallbackObserver = new FallbackObserver(observer, this.source);
                ((SubscribableSource) this.upstream).subscribe(fallbackObserver);
                return;
        }
    }
}
