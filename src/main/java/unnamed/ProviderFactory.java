/*
 * Supplier that builds a new bundle on each get from three providers, chosen by the kind set in
 * the constructor. The (Provider, SetProvider, MemoizedProvider) constructor gives kind 1 and a
 * ContextBundle, and the other constructor gives kind 0 and an EventSourceBundle.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class ProviderFactory implements Supplier2 {
	public final int kind;

	public final Provider contextProvider;
	public final SetProvider setProvider;
	public final MemoizedProvider executorProvider;

	/**
	 * Requires contextProvider to be a ContextProvider, or the cast throws; the executor is always
	 * the shared AdsExecutors.background.
	 */
	public ContextBundle createWithContext() {
		Context context = ((ContextProvider) this.contextProvider).getContext();
		AdsExecutor executor = AdsExecutors.background;
		PropertyAccessor.checkProvided(executor);
		Set set = this.setProvider.get();
		AdsConfig config = (AdsConfig) this.executorProvider.get();
		return new ContextBundle(context, executor, set, config);
	}

	@Override
	public final Object get() {

		switch (kind) {

			case 0:
				// In kind 0 the fields hold other values than their names say: executorProvider
				// supplies the AdsEventSource and contextProvider supplies the AdsClock.
				MemoizedProvider provider = this.executorProvider;
				AdsEventSource provider2 = (AdsEventSource) provider.get();
				SetProvider provider3 = this.setProvider;
				Set set = provider3.get();
				AdsClock provider4 = (AdsClock) this.contextProvider.get();
				return new EventSourceBundle(provider2, set, provider4);

			default:
				return createWithContext();
		}
	}


	public ProviderFactory(Provider contextProvider, SetProvider setProvider, MemoizedProvider executorProvider) {
		kind = 1;
		this.contextProvider = contextProvider;
		this.setProvider = setProvider;
		this.executorProvider = executorProvider;
	}


	public ProviderFactory(MemoizedProvider executorProvider, SetProvider setProvider, MemoizedProvider contextProvider) {
		kind = 0;
		this.executorProvider = executorProvider;
		this.setProvider = setProvider;
		this.contextProvider = contextProvider;
	}
}
