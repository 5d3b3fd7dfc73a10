/*
 * Supplier that builds a new object on each get from a component anchor and a provider's value.
 * Which object it builds depends on which constructor was used, because the argument order sets
 * kind. With the factory first (kind 0) it returns a CoreStorage from the anchor and a
 * Preferences. With the provider first (kind 1) it returns a NameCache from a ConnectionProvider
 * and the anchor.
 */
package unnamed;

public final class ProviderFactory3 implements Supplier2 {

    public final FactoryHolder factory;

    public final Provider provider;

    public final int kind;

    public ProviderFactory3(FactoryHolder factory, MemoizedProvider provider) {
        kind = 0;
        this.factory = factory;
        this.provider = provider;
    }

    public ProviderFactory3(MemoizedProvider provider, FactoryHolder factory) {
        kind = 1;
        this.provider = provider;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0 -> {
                InjectionAnchor anchor = (InjectionAnchor) this.factory.component.anchor;
                PropertyAccessor.checkNotNull(anchor);
                Preferences preferences = (Preferences) this.provider.get();
                CoreStorage coreStorage = new CoreStorage(anchor, preferences);
                return coreStorage;
            }
            default -> {
                ConnectionProvider connection = (ConnectionProvider) this.provider.get();
                InjectionAnchor anchor = (InjectionAnchor) this.factory.component.anchor;
                PropertyAccessor.checkNotNull(anchor);
                NameCache name = new NameCache(connection, anchor);
                return name;
            }
        }
    }
}
