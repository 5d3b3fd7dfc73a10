/*
 * On each get(), returns one of three objects, chosen by kind, built from an InstanceHolder value
 * and a CachedProvider result. The two-argument constructor fixes kind 2, which makes a
 * DataRepository from the provider's ApiService and the holder's DataConfig. The three-argument
 * constructor lets the caller pick kind 0, a store, or kind 1, a ContextScheduler.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory4 implements ValueProvider {
    public final int kind;
    public final CachedProvider instanceProvider;
    public final InstanceHolder contextSource;

    public ProviderFactory4(CachedProvider provider, InstanceHolder holder) {
        this.kind = 2;
        this.instanceProvider = provider;
        this.contextSource = holder;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        InstanceHolder holder = this.contextSource;
        LazyProvider provider = this.instanceProvider;
        switch (i) {
            case 0:
                Context context = (Context) holder.value;
                DataConfig config = (DataConfig) provider.get();
                // These getClass() calls throw a NullPointerException early if the context or the
                // config is null.
                context.getClass();
                config.getClass();
                StoreSerializer serializer = StoreSerializer.INSTANCE;
                DefaultValueSupplier defaultValueSupplier = new DefaultValueSupplier(1);
                // The store combines a serializer, a handler of kind 20 around a default value
                // supplier, a scope derived from the config and a file producer made from the
                // context.
                return StoreFactory.create(serializer, new KindedHandler(20, defaultValueSupplier), ScopeUtils.scopeFor(config), new StoreFileProducer(context, 0));
            case 1:
                Context context2 = (Context) holder.value;
                SchedulerConfig schedulerConfig = (SchedulerConfig) provider.get();
                return new ContextScheduler(context2, schedulerConfig);
            default:
                return new DataRepository((ApiService) provider.get(), (DataConfig) holder.value);
        }
    }

    public ProviderFactory4(InstanceHolder holder, CachedProvider provider, int i) {
        this.kind = i;
        this.contextSource = holder;
        this.instanceProvider = provider;
    }
}
