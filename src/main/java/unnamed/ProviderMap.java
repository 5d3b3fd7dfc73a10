/*
 * Maps keys to providers; snapshot calls get on each provider and returns the results as an
 * unmodifiable map in the iteration order of the stored map.
 */
package unnamed;


import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ProviderMap extends ProviderMapBase {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        InstanceProvider.of(Collections.EMPTY_MAP);
    }

    public static ProviderRegistry create(int capacity) {
        return new ProviderRegistry(capacity);
    }

    @Override
    public final Map snapshot() {
        Map map = this.providers;
        Map result = HashMapFactory.newLinkedHashMap(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            result.put(entry.getKey(), ((Provider) entry.getValue()).get());
        }
        return Collections.unmodifiableMap(result);
    }

    public ProviderMap(LinkedHashMap providers) {
        super(providers);
    }
}
