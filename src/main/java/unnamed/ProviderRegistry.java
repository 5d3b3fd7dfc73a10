/*
 * Collects named InstanceProvider objects in an access-ordered LinkedHashMap and wraps that map in
 * a ProviderMap on build. PropertyAccessor.checkNotNull rejects null providers, and a repeated
 * name replaces the earlier provider.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ProviderRegistry {
    public final LinkedHashMap providers;

    public ProviderRegistry() {
        // Access-ordered map
        this.providers = new LinkedHashMap(0, 0.75f, true);
    }

    public void addProvider(String name, InstanceProvider provider) {
        this.registerProvider(name, provider);
    }

    public void registerProvider(String name, InstanceProvider provider) {
        PropertyAccessor.checkNotNull(provider, "provider");
        providers.put(name, provider);
    }

    public ProviderMap build() {
        return new ProviderMap(providers);
    }

    public ProviderRegistry(int expectedSize) {
        this.providers = MapSizes.newLinkedHashMap(expectedSize);
    }
}
