/*
 * Builds a single graph of factory nodes in one constructor, from an AppGraph, a ScopeModule and
 * an AdErrorModule, and exposes two entry points: rootProvider and collectorProvider. Many nodes
 * pass through MemoizedProvider.wrap and then become inputs of later nodes, so each local must
 * exist before any node that takes it. A few instances are shared by many consumers, notably
 * contextProvider, executorProvider, errorModule, mainBundleProvider and signalsSetProvider.
 * Signal nodes are grouped into ProviderList sets, a long UniqueList and a keyed ProviderMap, and
 * the chain ends in the BuilderFactory stored in rootProvider.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfqc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds no state beyond its two final fields; every other node lives only as a constructor local
 * or inside the factories that received it.
 */
public final class AdSignalComponents {
    /**
     * Top of the graph, assigned as the constructor's last step from signalsSetProvider,
     * deviceSignalFactory, loaderFactory and loaderSetProvider.
     */
    public final MemoizedProvider rootProvider;
    /**
     * Built over graph.schedulerProvider and also handed to the CollectorFactory that gathers the
     * long signal list, so outside callers and that collector hold the same wrapped instance.
     */
    public final MemoizedProvider collectorProvider;

    /**
     * The same adError is wrapped once as errorModule for most consumers, but is also passed
     * directly to a LinkedFactory and to the ErrorFactory.
     */
    public AdSignalComponents(AppGraph graph, ScopeModule mScope, AdErrorModule adError) {
        ContextProvider contextProvider = graph.contextProvider;
        // Kept in a local because it is reused twice: by DataFactory here and by loaderFactory
        // near the end.
        SingleArgFactory contextFactory = new SingleArgFactory(contextProvider, 19);
        // mScope backs three separate ScopeFactory nodes (this one, scopeSignalProvider and
        // scopeStateProvider) that differ only in their int argument.
        MemoizedProvider scopeProvider = MemoizedProvider.wrap(new ScopeFactory(mScope, 0));
        // propsProvider is shared by DataFactory and by loaderFactory.
        MemoizedProvider propsProvider = MemoizedProvider.wrap(SharedFactories.PROPERTIES);
        AppInfoProvider appInfo = graph.appInfo;
        // dataProvider becomes the first input of dataCollector, which pairs it with the keyed
        // collector map built next.
        MemoizedProvider dataProvider = MemoizedProvider.wrap(new DataFactory(contextProvider, (Factory) contextFactory, (Factory) appInfo, (Provider) scopeProvider, propsProvider, 8));
        MemoizedProvider signalsProvider = MemoizedProvider.wrap(SignalFactories.SIGNALS);
        MemoizedProvider rendererProvider = MemoizedProvider.wrap(RendererFactories.RENDERER);
        // reading the field initializes ProviderMap
        int defaultValue = ProviderMap.DEFAULT_VALUE;
        // The argument 2 matches the two entries put below. A LinkedHashMap keeps insertion order,
        // so SIGNALS comes before RENDERER, and that is the order in which ProviderMap.snapshot
        // walks its entries.
        LinkedHashMap collectorMap = HashMapFactory.newLinkedHashMap(2);
        zzfqc signalsKey = zzfqc.SIGNALS;
        // Each key passes through PropertyAccessor.requireNonNull with the label key before it is
        // put.
        PropertyAccessor.requireNonNull(signalsKey, "key");
        collectorMap.put(signalsKey, signalsProvider);
        zzfqc rendererKey = zzfqc.RENDERER;
        PropertyAccessor.requireNonNull(rendererKey, "key");
        collectorMap.put(rendererKey, rendererProvider);
        // collectors is the ProviderMap whose snapshot calls get on each stored provider and
        // returns the results as an unmodifiable map.
        ProviderMap collectors = new ProviderMap(collectorMap);
        LinkedFactory dataCollector = new LinkedFactory(dataProvider, collectors, 20);
        MemoizedProvider bundleProvider = MemoizedProvider.wrap(new IndexedFactory(18, dataCollector));
        // A single ModuleInstance wraps adError, and every node below that takes errorModule
        // shares it.
        ModuleInstance errorModule = new ModuleInstance(adError);
        MemoizedProvider moduleSignalProvider = MemoizedProvider.wrap(new ModuleFactory(errorModule, 2));
        MemoizedProvider scopeSignalProvider = MemoizedProvider.wrap(new ScopeFactory(mScope, 1));
        // mainBundleProvider is reused by the merged CollectorFactory, ClientSignalFactory, the
        // cookie RequestFactory and QueryFactory, so all four receive the same wrapped instance.
        MemoizedProvider mainBundleProvider = MemoizedProvider.wrap(new BundleFactory(contextProvider, graph.loggerProvider, graph.requestInfo, errorModule, moduleSignalProvider, scopeSignalProvider, graph.preferencesProvider, graph.packageInfoProvider));
        // reading the field initializes ProviderList
        int count = ProviderList.DEFAULT_VALUE;
        // bundleSet gets two individual entries and, through EMPTY_LIST, an empty collection group
        // rather than a null one.
        List individualFactories = new ArrayList<>(2);
        List collectionFactories = Collections.EMPTY_LIST;
        individualFactories.add(Analytics.SIGNAL_FACTORY);
        individualFactories.add(PropertyAccessor.EXTRA_FACTORY);
        ProviderList bundleSet = new ProviderList(individualFactories, collectionFactories);
        // mergedProvider combines the main bundle, bundleSet and graph.configProvider;
        // pipelineProvider is its only consumer.
        MemoizedProvider mergedProvider = MemoizedProvider.wrap(new CollectorFactory(mainBundleProvider, bundleSet, graph.configProvider));
        MemoizedProvider pipelineProvider = MemoizedProvider.wrap(new PipelineFactory(mergedProvider, 20));
        MemoizedProvider cacheSignalProvider = MemoizedProvider.wrap(new CombinedFactory(graph.signalCacheProvider, graph.requestInstance, 4));
        // cacheSignalWrapper does not itself pass through MemoizedProvider.wrap; it wraps the
        // wrapped cacheSignalProvider and goes into the collection group of signalSet.
        WrappingFactory cacheSignalWrapper = new WrappingFactory(cacheSignalProvider, 1);
        MemoizedProvider eventsProvider = MemoizedProvider.wrap(EventFactories.EVENTS);
        SingleArgFactory clockContextFactory = new SingleArgFactory(contextProvider, 23);
        // The events chain nests from the inside out. A context factory comes first, then
        // graph.clockProvider, then graph.flags, then eventsProvider, with each LinkedFactory
        // taking the previous node as one input; IndexedFactory wraps the outermost.
        LinkedFactory clockFactory = new LinkedFactory(clockContextFactory, graph.clockProvider, 25);
        LinkedFactory flagsFactory = new LinkedFactory(clockFactory, graph.flags, 27);
        LinkedFactory eventsFactory = new LinkedFactory(eventsProvider, flagsFactory, 28);
        MemoizedProvider eventsSignalProvider = MemoizedProvider.wrap(new IndexedFactory(20, eventsFactory));

        // signalSet keeps two separate groups. pipelineProvider and eventsSignalProvider go in as
        // individual entries, and bundleProvider and cacheSignalWrapper go in as collection
        // entries. The interleaved add calls do not mix the groups.
        List signalIndividuals = new ArrayList<>(2);
        List signalCollections = new ArrayList<>(2);
        signalCollections.add(bundleProvider);
        signalIndividuals.add(pipelineProvider);
        signalCollections.add(cacheSignalWrapper);
        signalIndividuals.add(eventsSignalProvider);
        ProviderList signalSet = new ProviderList(signalIndividuals, signalCollections);
        SetSignalFactory signalSetFactory = new SetSignalFactory(signalSet, 25);
        // executorProvider comes from the graph and is shared by many nodes below, both as the
        // executor of ExecutorSignalFactory pairs and as a direct input.
        MemoizedProvider executorProvider = graph.executorProvider;
        // signalsSetProvider pairs executorProvider with signalSetFactory and is reused three
        // times: by joinedSignalProvider, by loaderFactory and by rootProvider.
        MemoizedProvider signalsSetProvider = MemoizedProvider.wrap(new ExecutorSignalFactory(executorProvider, signalSetFactory));

        SingleArgFactory displayContextFactory = new SingleArgFactory(contextProvider, 20);
        SingleArgFactory packageInfoFactory = new SingleArgFactory(graph.packageInfo, 22);
        DeviceFactory deviceFactory = new DeviceFactory(contextProvider, graph.displayInfo, packageInfoFactory, graph.windowProvider, graph.schedulerProvider, graph.deviceProvider);
        // deviceSignals combines the executor, a display context factory and deviceFactory. The
        // IndexedFactory over it goes to rootProvider without passing through
        // MemoizedProvider.wrap.
        TripleFactory deviceSignals = new TripleFactory(executorProvider, displayContextFactory, deviceFactory, 13);
        IndexedFactory deviceSignalFactory = new IndexedFactory(0, deviceSignals);
        // errorContextProvider feeds both joinedSignalProvider and bundleSignal, so both see the
        // same wrapped instance.
        MemoizedProvider errorContextProvider = MemoizedProvider.wrap(new LinkedFactory(adError, contextProvider, 9));
        MemoizedProvider joinedSignalProvider = MemoizedProvider.wrap(new JoinFactory(signalsSetProvider, errorContextProvider, 11));
        // From here, each signal source is built and, in most cases, paired with a provider in an
        // ExecutorSignalFactory. The outer node of each pair is later added to signalListBuilder;
        // the inner source is not.
        ComposedFactory permissionsFactory = new ComposedFactory(graph.permissionsProvider, errorModule, contextProvider, graph.screenProvider);
        ExecutorSignalFactory permissionsSignal = new ExecutorSignalFactory(permissionsFactory, executorProvider, 0);
        SourceFactory contextSource = new SourceFactory(contextProvider, 6);
        ExecutorSignalFactory contextSignal = new ExecutorSignalFactory(contextSource, executorProvider, 10);
        ParamsFactory settingsParams = new ParamsFactory(graph.settingsProvider, graph.storageProvider, graph.telephonyProvider, 1);
        ExecutorSignalFactory settingsSignal = new ExecutorSignalFactory(settingsParams, executorProvider, 1);
        SourceFactory appContextSource = new SourceFactory(contextProvider, 2);
        ExecutorSignalFactory appContextSignal = new ExecutorSignalFactory(appContextSource, executorProvider, 5);
        ParamsFactory webViewSignal = new ParamsFactory(graph.webViewInfo, graph.webViewVersionProvider, graph.signalParamsProvider, 5);
        SignalParamsFactory sdkSignal = new SignalParamsFactory(graph.sdkInfo, graph.sdkVersionProvider, graph.signalParamsProvider, executorProvider, 2);
        SignalParamsFactory gmsSignal = new SignalParamsFactory(graph.gmsInfo, graph.gmsVersionProvider, graph.signalParamsProvider, executorProvider, 4);
        CombinedFactory permissionsStateSignal = new CombinedFactory(graph.permissionsProvider, executorProvider, 8);
        SignalParamsFactory networkSignal = new SignalParamsFactory(graph.networkInfo, graph.connectivityProvider, graph.signalParamsProvider, executorProvider, 5);
        CombinedFactory localeSignal = new CombinedFactory(graph.localeProvider, executorProvider, 7);
        ParamsFactory timezoneSignal = new ParamsFactory(graph.timezoneProvider, graph.signalParamsProvider, executorProvider, 4);
        SourceFactory volumeSource = new SourceFactory(graph.volumeProvider, 7);
        ExecutorSignalFactory volumeSignal = new ExecutorSignalFactory(volumeSource, executorProvider, 11);
        CombinedFactory locationSource = new CombinedFactory(graph.locationProvider, contextProvider, 9);
        ExecutorSignalFactory locationSignal = new ExecutorSignalFactory(locationSource, executorProvider, 13);
        SourceFactory executorSignal = new SourceFactory(executorProvider, 1);
        SourceFactory orientationSource = new SourceFactory(graph.orientationProvider, 5);
        ExecutorSignalFactory orientationSignal = new ExecutorSignalFactory(orientationSource, executorProvider, 9);
        SignalParamsFactory mediationSignal = new SignalParamsFactory(graph.mediationInfo, graph.mediationProvider, graph.signalParamsProvider, executorProvider, 0);
        SourceFactory resourcesSource = new SourceFactory(contextProvider, 8);
        ExecutorSignalFactory resourcesSignal = new ExecutorSignalFactory(resourcesSource, executorProvider, 14);
        // defaultInstance backs two InstanceWrapperFactory nodes, instanceSource and
        // instanceStateSignal, which differ only in their int argument.
        InstanceProvider defaultInstance = InstanceProvider.DEFAULT;
        InstanceWrapperFactory instanceSource = new InstanceWrapperFactory(defaultInstance, 2);
        ExecutorSignalFactory instanceSignal = new ExecutorSignalFactory(instanceSource, executorProvider, 3);
        ModuleSignalFactory adIdSource = new ModuleSignalFactory(graph.adIdProvider, errorModule, scopeSignalProvider, 2);
        ExecutorSignalFactory adIdSignal = new ExecutorSignalFactory(adIdSource, executorProvider, 4);
        SourceFactory executorSignals = new SourceFactory(executorProvider, 0);
        SourceFactory batterySource = new SourceFactory(graph.batteryProvider, 4);
        ExecutorSignalFactory batterySignal = new ExecutorSignalFactory(batterySource, executorProvider, 8);
        ModuleFactory moduleSource = new ModuleFactory(errorModule, 4);
        ExecutorSignalFactory moduleSignal = new ExecutorSignalFactory(moduleSource, executorProvider, 7);
        CrossFactory audioSource = new CrossFactory(errorModule, graph.audioProvider, 1);
        LinkedFactory audioSignal = new LinkedFactory(audioSource, executorProvider, 29);
        ParamsFactory adapterSignal = new ParamsFactory(graph.adapterInfo, graph.adapterProvider, graph.signalParamsProvider, 3);
        ModuleSignalFactory appInfoSource = new ModuleSignalFactory(contextProvider, errorModule, appInfo, 4);
        ExecutorSignalFactory appInfoSignal = new ExecutorSignalFactory(appInfoSource, executorProvider, 12);
        SignalParamsFactory cacheSignal = new SignalParamsFactory(graph.cacheInfo, graph.cacheStateProvider, graph.signalParamsProvider, executorProvider, 1);
        SourceFactory contextStateSource = new SourceFactory(contextProvider, 3);
        ExecutorSignalFactory contextStateSignals = new ExecutorSignalFactory(contextStateSource, contextProvider, 6);
        SignalParamsFactory chromeSignal = new SignalParamsFactory(graph.chromeInfo, graph.customTabsProvider, graph.signalParamsProvider, executorProvider, 3);
        SingleArgFactory packageSource = new SingleArgFactory(contextProvider, 29);
        ExecutorSignalFactory packageSignal = new ExecutorSignalFactory(packageSource, executorProvider, 2);
        RequestInfoProvider requestInfo = graph.requestInfo;
        // In the request chain, requestConfigProvider combines config, requestInfo and
        // errorModule, and requestParamsProvider nests config with it. Both requestParamsResult
        // and requestParamsProvider itself then go into clientSignal.
        MemoizedProvider requestConfigProvider = MemoizedProvider.wrap(new ModuleSignalFactory(graph.configProvider, requestInfo, errorModule));
        MemoizedProvider requestParamsProvider = MemoizedProvider.wrap(new NestedFactory((Provider) graph.configProvider, requestConfigProvider, 1));
        ResultFactory requestParamsResult = new ResultFactory(requestParamsProvider, 14);
        MemoizedProvider requestContextProvider = MemoizedProvider.wrap(new CombinedFactory(contextProvider, requestInfo, 11));
        // clientSignal takes nine inputs, including mainBundleProvider, graph.appSetIdProvider and
        // graph.consentProvider, which consentSignal and the appSetId chain below also use.
        ClientSignalFactory clientSignal = new ClientSignalFactory(contextProvider, requestParamsResult, graph.userAgentProvider, requestParamsProvider, requestContextProvider, errorModule, mainBundleProvider, graph.appSetIdProvider, graph.consentProvider);
        ModuleSignalFactory consentSignal = new ModuleSignalFactory(graph.configProvider, errorModule, graph.consentProvider, 1);
        MemoizedProvider scopeStateProvider = MemoizedProvider.wrap(new ScopeFactory(mScope, 2));
        SingleArgFactory scopeStateSignal = new SingleArgFactory(scopeStateProvider, 28);
        ErrorFactory errorSource = new ErrorFactory(adError, 0);
        IndexedFactory errorSignal = new IndexedFactory(21, errorSource);
        InstanceWrapperFactory instanceStateSignal = new InstanceWrapperFactory(defaultInstance, 3);
        CrossFactory requestInfoSignal = new CrossFactory(errorModule, requestInfo, 2);
        MemoizedProvider preferencesStateProvider = MemoizedProvider.wrap(new ComposedFactory(graph.preferencesProvider, contextProvider, errorModule, graph.consentProvider));
        NestedFactory preferencesSignal = new NestedFactory(preferencesStateProvider, (Provider) executorProvider, 12);
        MemoizedProvider settingsStateProvider = MemoizedProvider.wrap(new SingleArgFactory(graph.settingsProvider, 26));
        BundleFactory bundleSignal = new BundleFactory(executorProvider, scopeSignalProvider, graph.tracingProvider, errorContextProvider, errorModule, settingsStateProvider, graph.settingsProvider, graph.networkProvider);
        WrappingFactory moduleSignalWrapper = new WrappingFactory(moduleSignalProvider, 11);
        ParamsFactory screenSignal = new ParamsFactory(contextProvider, graph.screenProvider, executorProvider, 2);
        SingleArgFactory contextStateFactory = new SingleArgFactory(contextProvider, 25);
        DeviceFactory flagsSignal = new DeviceFactory(graph.flags, contextProvider, executorProvider, contextStateFactory, errorModule, appInfo);

        // The arguments 39 and 2 match the 39 add calls and the 2 addAll calls that follow.
        UniqueList signalListBuilder = new UniqueList(39, 2);
        signalListBuilder.add(permissionsSignal);
        signalListBuilder.add(contextSignal);
        signalListBuilder.add(settingsSignal);
        signalListBuilder.add(appContextSignal);
        signalListBuilder.add(webViewSignal);
        signalListBuilder.add(sdkSignal);
        signalListBuilder.add(gmsSignal);
        signalListBuilder.add(permissionsStateSignal);
        signalListBuilder.add(networkSignal);
        signalListBuilder.add(localeSignal);
        signalListBuilder.add(timezoneSignal);
        signalListBuilder.add(volumeSignal);
        signalListBuilder.add(locationSignal);
        signalListBuilder.add(executorSignal);
        signalListBuilder.add(orientationSignal);
        signalListBuilder.add(mediationSignal);
        signalListBuilder.add(resourcesSignal);
        signalListBuilder.add(instanceSignal);
        signalListBuilder.add(adIdSignal);
        // executorSignals here, and contextStateSignals further down, go in through addAll rather
        // than add; they are the only two addAll calls.
        signalListBuilder.addAll(executorSignals);
        signalListBuilder.add(batterySignal);
        signalListBuilder.add(moduleSignal);
        signalListBuilder.add(audioSignal);
        signalListBuilder.add(adapterSignal);
        signalListBuilder.add(appInfoSignal);
        signalListBuilder.add(cacheSignal);
        signalListBuilder.addAll(contextStateSignals);
        signalListBuilder.add(chromeSignal);
        signalListBuilder.add(packageSignal);
        signalListBuilder.add(clientSignal);
        signalListBuilder.add(consentSignal);
        signalListBuilder.add(scopeStateSignal);
        signalListBuilder.add(errorSignal);
        signalListBuilder.add(instanceStateSignal);
        signalListBuilder.add(requestInfoSignal);
        signalListBuilder.add(preferencesSignal);
        // graph.extraSignal is the only list entry taken straight from the graph rather than built
        // in this constructor.
        signalListBuilder.add(graph.extraSignal);
        signalListBuilder.add(bundleSignal);
        signalListBuilder.add(moduleSignalWrapper);
        signalListBuilder.add(screenSignal);
        signalListBuilder.add(flagsSignal);
        // allSignals has a single consumer, signalCollector.
        ProviderList allSignals = signalListBuilder.build();

        // Assigned before signalCollector is built because signalCollector reads this field;
        // reading a final field before its assignment would not compile under Java's
        // definite-assignment rule.
        collectorProvider = MemoizedProvider.wrap(new SourceFactory(graph.schedulerProvider, 12));
        CollectorFactory signalCollector = new CollectorFactory(contextProvider, allSignals, collectorProvider);
        // In the appSetId chain, the builder node feeds a QueueFactory, which becomes the sole
        // collection entry of a set with no individual entries; loaderFactory takes the resulting
        // SetSignalFactory as its last argument.
        MemoizedProvider appSetIdSignalProvider = MemoizedProvider.wrap(new BuilderFactory(graph.configProvider, graph.appSetIdProvider, errorModule, moduleSignalProvider, 6));
        MemoizedProvider appSetIdQueueProvider = MemoizedProvider.wrap(new QueueFactory(appSetIdSignalProvider, 22));
        List emptyIndividuals = Collections.EMPTY_LIST;
        List appSetIdCollections = new ArrayList<>(1);
        appSetIdCollections.add(appSetIdQueueProvider);
        ProviderList appSetIdSet = new ProviderList(emptyIndividuals, appSetIdCollections);
        MemoizedProvider appSetIdSetProvider = MemoizedProvider.wrap(new SetSignalFactory(appSetIdSet, 16));
        // loaderFactory gathers eleven inputs, among them the signal set, the collector over
        // allSignals and the appSetId set. It is not passed through MemoizedProvider.wrap and is
        // used only by rootProvider.
        LoaderFactory loaderFactory = new LoaderFactory(signalsSetProvider, (Provider) appInfo, (Provider) graph.requestProvider, contextFactory, (Provider) graph.sessionProvider, joinedSignalProvider, (Provider) graph.flags, propsProvider, signalCollector, errorModule, appSetIdSetProvider);
        MemoizedProvider cookieRequestProvider = MemoizedProvider.wrap(new RequestFactory(mainBundleProvider, graph.cookieProvider, moduleSignalProvider));
        MemoizedProvider cookieQueueProvider = MemoizedProvider.wrap(new QueueFactory(cookieRequestProvider, 0));
        MemoizedProvider attributesProvider = MemoizedProvider.wrap(new AttributesFactory(contextProvider, errorModule, appInfo, graph.flags, graph.storageProvider, graph.schedulerProvider, graph.batteryProvider));
        MemoizedProvider attributesResultProvider = MemoizedProvider.wrap(new ResultFactory(attributesProvider, 12));
        MemoizedProvider memoryStateProvider = MemoizedProvider.wrap(new SingleArgFactory(graph.memoryProvider, 16));
        MemoizedProvider queryProvider = MemoizedProvider.wrap(new QueryFactory(mainBundleProvider, graph.loggerProvider, contextProvider, 1));
        MemoizedProvider queryPipelineProvider = MemoizedProvider.wrap(new PipelineFactory(queryProvider, 19));
        MemoizedProvider cacheStateSourceProvider = MemoizedProvider.wrap(new CombinedFactory(contextProvider, graph.cacheProvider, 5));
        MemoizedProvider cacheWrapperProvider = MemoizedProvider.wrap(new WrappingFactory(cacheStateSourceProvider, 7));
        // loaderSet holds five individual entries and no collection entries; the initial capacity
        // of 5 matches the five add calls.
        List loaderIndividuals = new ArrayList<>(5);
        List loaderCollections = Collections.EMPTY_LIST;
        loaderIndividuals.add(cookieQueueProvider);
        loaderIndividuals.add(attributesResultProvider);
        loaderIndividuals.add(memoryStateProvider);
        loaderIndividuals.add(queryPipelineProvider);
        loaderIndividuals.add(cacheWrapperProvider);
        ProviderList loaderSet = new ProviderList(loaderIndividuals, loaderCollections);
        MemoizedProvider loaderSetProvider = MemoizedProvider.wrap(new SetSignalFactory(loaderSet, 23));
        // Built last because it depends on loaderFactory and loaderSetProvider, which in turn
        // depend on most of the nodes above.
        this.rootProvider = MemoizedProvider.wrap(new BuilderFactory(signalsSetProvider, deviceSignalFactory, loaderFactory, loaderSetProvider, 0));
    }
}
