/*
 * Serves as both a mapper over a CacheStore and a predicate over CacheEntry values, with the int
 * mode choosing how each behaves. In mode 0, apply resolves an entry from the store and wraps it
 * in a single-item source. It chains that source through a mode-1 copy of this object, whose test
 * keeps entries at most one day old. It then chains in a source of a newly created entry, a store
 * callback and a repository action. In other modes apply returns the resolved entry itself, and
 * test in modes other than 1 reports an entry as stale or empty.
 */
package unnamed;

import java.util.Objects;

public final class CacheEntryFilterMapper implements Mapper, Filter {

    public final CacheRepository repository;
    public final CachePolicy policy;
    /**
     * Only 0 is special in apply and only 1 in test; every other value takes the default branches.
     */
    public final int mode;

    public CacheEntryFilterMapper(final CacheRepository repository, final CachePolicy policy, final int mode) {
        super();
        this.mode = mode;
        this.repository = repository;
        this.policy = policy;
    }


    @Override
    public Object apply(final Object value) {
        final CacheStore store = (CacheStore) value;
        final CachePolicy component = this.policy;
        final CacheRepository messageRepository = this.repository;
        // The repository is checked here and the policy in each branch, so a missing one fails
        // before the store is touched.
        Objects.requireNonNull(messageRepository);
        switch (mode) {
            case 0: {
                Objects.requireNonNull(component);
                final CacheEntry cached = store.resolve(messageRepository.newEntry());
                ObjectChecks.requireNonNull(cached, "item is null");
                final JustSource cachedSource = new JustSource(cached);
                final CacheEntryFilterMapper freshOnly = new CacheEntryFilterMapper(messageRepository, component, 1);
                final ChainedSource filtered = new ChainedSource(cachedSource, freshOnly, 0);

                final CacheEntry created = messageRepository.newEntry();
                final JustSource createdSource = new JustSource(created);

                final ChainedSource withFallback = new ChainedSource(filtered, createdSource, 2);

                final CallbackAction storeAction = new CallbackAction(store, 24, component);

                final ChainedSource withAction = new ChainedSource(withFallback, storeAction, 1);

                final RepositoryAction repositoryAction = new RepositoryAction(messageRepository, 2);

                return new WrappedSource(withAction, 3, repositoryAction);
            }

            default: {
                Objects.requireNonNull(component);
                return store.resolve(messageRepository.newEntry());
            }
        }
    }

    // entries older than one day count as stale
    @Override
    public final boolean test(final Object o) {
        switch (mode) {
            default: {
                final CacheEntry cacheEntry = (CacheEntry) o;
                final CacheRepository messageRepository = this.repository;
                Objects.requireNonNull(messageRepository.clock);
                final long age = System.currentTimeMillis() - cacheEntry.getTimestamp();
                Objects.requireNonNull(this.policy);
                // For example, an entry aged 1000 ms with a count of 0 still returns true, because
                // either condition alone is enough.
                return age > 86400000L || cacheEntry.getCount() < 1L;
            }

            case 1: {
                final CacheEntry cacheEntry = (CacheEntry) o;
                final CacheRepository messageRepository = this.repository;
                Objects.requireNonNull(messageRepository.clock);
                final long age = System.currentTimeMillis() - cacheEntry.getTimestamp();
                Objects.requireNonNull(this.policy);
                // Exactly 86400000 ms counts as fresh, and a future timestamp gives a negative age
                // and also passes.
                return !(age > 86400000L);
            }
        }
    }


}
