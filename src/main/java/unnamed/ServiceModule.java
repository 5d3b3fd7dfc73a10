/*
 * Wires a dependency graph once, at construction, from the given modules, clocks and registry.
 * Each provider is a factory wrapped by ProviderCache.memoize. Later factories take earlier
 * providers as inputs, so the statements must stay in dependency order. Public fields expose the
 * finished providers, and intermediate providers stay local.
 */
package unnamed;

public final class ServiceModule {
    public final DependencyProvider appProvider;
    public final DependencyProvider appDerivedProvider;
    public final DependencyProvider contextProvider;
    public final DependencyProvider clockProvider;
    public final DependencyProvider clockStateProvider;
    public final DependencyProvider timingProvider;
    public final DependencyProvider dataProvider;
    public final DependencyProvider optionsProvider;
    public final DependencyProvider extraOptionsProvider;
    public final DependencyProvider eventProvider;
    public final DependencyProvider workProvider;
    public final DependencyProvider eventStateProvider;
    public final IndexedFactory loggingFactory;
    public final DependencyProvider loggingProvider;
    public final DependencyProvider appClockProvider;
    public final DependencyProvider appClockLoggingProvider;
    public final DependencyProvider appRegistryProvider;
    public final DependencyProvider registryProvider;
    public final DependencyProvider registryAliasProvider;

    public ServiceModule(ContextModule contextModule, Clock clock, AppModule appModule, DataModule dataModule,
                         OptionsModule optionsModule, WorkModule workModule, Clock appClock, LoggingModule loggingModule,
                         Clock extraClock, EventModule eventModule, Registry registry) {
        appProvider = ProviderCache.memoize(new AppFactory(1, appModule));
        appDerivedProvider = ProviderCache.memoize(new LinkedFactory(appProvider, 10));
        // The context provider is built in two layers: an IndexedFactory over the module, then a
        // LinkedFactory that takes both the module and that provider.
        DependencyProvider contextSource = ProviderCache.memoize(new IndexedFactory(0, contextModule));
        contextProvider = ProviderCache.memoize(new LinkedFactory(contextModule, contextSource, 4));
        // The same clock feeds three IndexedFactory instances told apart by their index, and a
        // CombiningFactory with argument 2 merges them into timingProvider.
        clockProvider = ProviderCache.memoize(new IndexedFactory(3, clock));
        clockStateProvider = ProviderCache.memoize(new IndexedFactory(2, clock));
        DependencyProvider clockSource = ProviderCache.memoize(new IndexedFactory(4, clock));
        timingProvider = ProviderCache.memoize(new CombiningFactory(clockProvider, clockStateProvider, clockSource, 2));
        dataProvider = ProviderCache.memoize(new LinkedFactory(dataModule, appProvider, 3));
        optionsProvider = ProviderCache.memoize(new OptionsFactory(optionsModule, 0));
        extraOptionsProvider = ProviderCache.memoize(new OptionsFactory(optionsModule, 1));
        eventProvider = ProviderCache.memoize(new EventFactory(eventModule, 0));
        // workProvider depends on eventProvider, so eventProvider is created first.
        workProvider = ProviderCache.memoize(new LinkedFactory(workModule, eventProvider, 1));
        ProviderCache.memoize(new LinkedFactory(workModule, workProvider, 0));
        eventStateProvider = ProviderCache.memoize(new EventFactory(eventModule, 1));
        // appClock is paired with appProvider three times, with arguments 7, 8 and 9. These feed
        // loggingProvider, appClockProvider and appClockLoggingProvider in turn.
        DependencyProvider appClockSource = ProviderCache.memoize(new LinkedFactory(appClock, appProvider, 7));
        // loggingFactory is not memoized. It is kept as a public field and shared by
        // loggingProvider and appClockLoggingProvider.
        loggingFactory = new IndexedFactory(5, loggingModule);
        loggingProvider = ProviderCache.memoize(new CombiningFactory(appClockSource, appProvider, loggingFactory, 1));
        DependencyProvider appClockBase = ProviderCache.memoize(new LinkedFactory(appClock, appProvider, 8));
        appClockProvider = ProviderCache.memoize(new LinkedFactory(appClockBase, 6));
        ProviderCache.memoize(ConstantFactory.INSTANCE);
        DependencyProvider appClockLoggingSource = ProviderCache.memoize(new LinkedFactory(appClock, appProvider, 9));
        appClockLoggingProvider = ProviderCache.memoize(new JoinedFactory(appClockLoggingSource, loggingFactory));
        // The registry gets three RegistryFactory variants: 0 reaches appRegistryProvider through
        // appModule, while 2 and 1 are exposed directly.
        DependencyProvider registrySource = ProviderCache.memoize(new RegistryFactory(registry, 0));
        appRegistryProvider = ProviderCache.memoize(new LinkedFactory(appModule, registrySource, 2));
        registryProvider = ProviderCache.memoize(new RegistryFactory(registry, 2));
        registryAliasProvider = ProviderCache.memoize(new RegistryFactory(registry, 1));
    }
}
