/*
 * Context element that keeps a throwable next to another element and answers fold, minusKey, plus
 * and get by forwarding to that delegate, so for those operations it behaves exactly like the
 * delegate.
 */
package unnamed;

public final class CombinedContextElement implements ContextElement {
	public final ContextElement delegate;
	public final Throwable failure;

	public CombinedContextElement(ContextElement delegate, Throwable failure) {
		this.delegate = delegate;
		this.failure = failure;
	}

	@Override
	public final Object fold(Object initial, FoldFunction operation) {
		return delegate.fold(initial, operation);
	}

	@Override
	public final ContextElement minusKey(ContextKey key) {
		return delegate.minusKey(key);
	}

	@Override
	public final ContextElement plus(ContextElement context) {
		return delegate.plus(context);
	}

	@Override
	public final ContextElementRef get(ContextKey key) {
		return delegate.get(key);
	}
}
