/*
 * Wires a dependency graph for a game screen from app, module, session and activity graphs. The
 * constructor feeds providers from those graphs into factory objects, wraps most results with
 * MemoizedProvider.wrap, and groups some of them into ProviderSet pairs of an item list and a
 * collection list. Later factories take earlier providers as inputs, so the statements follow
 * dependency order. createGameEngine then pulls values from these fields and the parent graphs and
 * assembles one GameEngine from them.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ComponentGraph extends NetworkUtils {
    /**
     * Kept because createGameEngine reads values straight from all four parent graphs, not only
     * through the provider fields below.
     */
    public final AppGraph appComponent;
    public final ModuleGraph moduleComponent;
    public final SessionGraph sessionComponent;
    public final ActivityGraph activityModule;
    /**
     * Twenty-two provider fields, each assigned exactly once in the constructor. Several are read
     * again by later factories in the constructor, so each must be assigned before the first
     * factory that takes it.
     */
    public final MemoizedProvider loaderProvider;
    public final MemoizedProvider sharedProvider;
    public final MemoizedProvider gameProvider;
    public final MemoizedProvider resultProvider;
    public final MemoizedProvider lookupProvider;
    public final MemoizedProvider historyProvider;
    public final MemoizedProvider sessionProvider;
    public final MemoizedProvider optionsProvider;
    public final MemoizedProvider stateProvider;
    public final MemoizedProvider auxiliaryProvider;
    public final MemoizedProvider genusProvider;
    public final MemoizedProvider filterProvider;
    public final MemoizedProvider formsProvider;
    public final MemoizedProvider suggestionProvider;
    public final MemoizedProvider flagProvider;
    public final MemoizedProvider collectionProvider;
    public final MemoizedProvider levelProvider;
    public final MemoizedProvider itemProvider;
    public final MemoizedProvider scoreProvider;
    public final MemoizedProvider attemptProvider;
    public final MemoizedProvider dataProvider;
    public final MemoizedProvider eventProvider;

    /**
     * A null appComponent or moduleComponent fails with NullPointerException at the first read of
     * one of its fields, since the constructor dereferences them directly.
     */
    public ComponentGraph(AppGraph appComponent, ModuleGraph moduleComponent, SessionGraph sessionComponent, ActivityGraph activityModule) {
        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;
        this.sessionComponent = sessionComponent;
        this.activityModule = activityModule;

        // These binding factories are not wrapped. The same instances are passed as-is to many
        // later factories, for example sessionSource to more than a dozen of them.
        SessionBindingFactory sessionSource = new SessionBindingFactory(sessionComponent, 0);
        ActivityBindingFactory activityHandlerProvider = new ActivityBindingFactory(activityModule, 2);
        SessionBindingFactory sessionStateSource = new SessionBindingFactory(sessionComponent, 3);
        // dataContextMemo is shared by three SingleSourceFactory views, with integers 9, 8 and 10,
        // which end up in the loader, lookup and filter sets.
        MemoizedProvider dataContextMemo = MemoizedProvider.wrap(new SevenWayFactory(moduleComponent.contextProvider,
                sessionSource, activityHandlerProvider, sessionStateSource, appComponent.appConfigProvider,
                appComponent.timeSourceProvider, appComponent.settingsProvider));
        MemoizedProvider dataContextMemo2 = MemoizedProvider.wrap(new SingleSourceFactory(dataContextMemo, 9));
        // loadedData feeds both randomDimensionMemo and randomNumberIntMemo, so it must be built
        // before both of them.
        MemoizedProvider loadedData = MemoizedProvider.wrap(new IndexedSourceFactory(appComponent.storageProvider, 12));
        MemoizedProvider sessionDerivedMemo = MemoizedProvider.wrap(new SessionDerivedFactory(sessionSource, 0));
        // Chain of dependencies: sessionDerivedMemo feeds randomInstanceMemo, which feeds
        // randomNumberMemo and randomDimensionMemo, which both feed randomNumberIntMemo. That memo
        // is paired with sessionDerivedMemo under integers 5, 4, 7 and 6 for the loader, lookup,
        // suggestion and routing sets, and it also goes to RootFactory.
        MemoizedProvider randomInstanceMemo = MemoizedProvider.wrap(
                new ThreeWayFactory(appComponent.host, sessionDerivedMemo, moduleComponent.sessionBinding, 1));
        MemoizedProvider randomNumberMemo = MemoizedProvider.wrap(new TwoWayFactory(appComponent.appContext, randomInstanceMemo, 0));
        MemoizedProvider randomDimensionMemo = MemoizedProvider.wrap(new PairedFactory(randomInstanceMemo, loadedData, 3));
        MemoizedProvider randomNumberIntMemo = MemoizedProvider.wrap(new FiveWayFactory(loadedData, randomNumberMemo,
                appComponent.cacheProvider, randomDimensionMemo, appComponent.appConfigProvider));
        MemoizedProvider randomDimensionMemo2 = MemoizedProvider.wrap(new PairedFactory(randomNumberIntMemo, sessionDerivedMemo, 5));
        // The second OrdinalFactory wraps the first, which wraps activityHandlerProvider, so the
        // nesting order is fixed.
        OrdinalFactory ordinalSource = new OrdinalFactory(15, activityHandlerProvider);
        OrdinalFactory nestedOrdinalSource = new OrdinalFactory(16, ordinalSource);
        // Two items (dataContextMemo2 and nestedOrdinalSource) and three collections (two module
        // collections and randomDimensionMemo2), matching the capacity hints. The add calls on the
        // two lists are interleaved, but only the order within each list counts.
        List loaderItems = new ArrayList<>(2);
        List loaderCollections = new ArrayList<>(3);
        loaderCollections.add(moduleComponent.loaderListeners);
        loaderCollections.add(moduleComponent.loaderObservers);
        loaderItems.add(dataContextMemo2);
        loaderCollections.add(randomDimensionMemo2);
        loaderItems.add(nestedOrdinalSource);
        ProviderSet loaderSet = new ProviderSet(loaderItems, loaderCollections);
        this.loaderProvider = MemoizedProvider.wrap(new SetBackedFactory(loaderSet, 3));
        // sharedProvider is assigned here, before the next statement reads it. Reading a final
        // field through this before it is definitely assigned is a compile-time error, so these
        // two statements cannot swap.
        this.sharedProvider = MemoizedProvider.wrap(StaticBindings.INSTANCE);
        // The same sharedProvider and cacheProvider pair is wrapped seven times in this
        // constructor, with integers 4, 9, 6, 3, 10, 8 and 5. Each call yields a separate provider
        // that feeds a different set.
        MemoizedProvider sharedCacheMemo = MemoizedProvider.wrap(
                new TwoWayFactory(this.sharedProvider, (Provider) appComponent.cacheProvider, 4));
        SessionBindingFactory sessionRequestSource = new SessionBindingFactory(sessionComponent, 2);
        MemoizedProvider contextBindingMemo = MemoizedProvider.wrap(new IndexedSourceFactory(appComponent.appContext, 24));
        // TASK_EXECUTOR is a static inherited from NetworkUtils. It is wrapped once, and the same
        // taskExecutorMemo goes to both registryMemo and RootFactory.
        MemoizedProvider taskExecutorMemo = MemoizedProvider.wrap(NetworkUtils.TASK_EXECUTOR);
        // registryMemo is an input both to randomNumberMemoMemo and to RootFactory.
        MemoizedProvider registryMemo = MemoizedProvider.wrap(new SixWayFactory(appComponent.appContext, appComponent.registry,
                contextBindingMemo, taskExecutorMemo, appComponent.globalStateProvider, appComponent.dispatcherProvider));
        MemoizedProvider randomNumberMemoMemo = MemoizedProvider.wrap(new SixWayFactory(appComponent.observerProvider,
                appComponent.notifierProvider, sessionSource, sessionRequestSource, registryMemo, moduleComponent.configProvider));
        ActivityBindingFactory activityStateSource = new ActivityBindingFactory(activityModule, 1);
        MemoizedProvider sharedStateMemo = MemoizedProvider.wrap(
                new TwoWayFactory(this.sharedProvider, (Provider) appComponent.cacheProvider, 9));
        // One item and one collection. This set goes directly into ThreeWayFactory rather than
        // through a SetBackedFactory.
        List gameStateItems = new ArrayList<>(1);
        List gameStateCollections = new ArrayList<>(1);
        gameStateCollections.add(moduleComponent.gameStateListeners);
        gameStateItems.add(sharedStateMemo);
        ProviderSet gameStateSet = new ProviderSet(gameStateItems, gameStateCollections);
        MemoizedProvider gameStateMemo = MemoizedProvider.wrap(new ThreeWayFactory(gameStateSet, sessionSource, sessionStateSource, 5));
        // gameProvider must be assigned before CoreFactory reads it on the next statement. It is
        // also an input to RootFactory and is read in createGameEngine.
        this.gameProvider = MemoizedProvider.wrap(new OrdinalFactory(9, sessionStateSource));
        // CoreFactory takes sixteen positional inputs. It is the hub for session state:
        // DerivedFactory views with integers 25, 27, 29, 24, 28 and 26, plus a SingleSourceFactory
        // with 0, feed the options, lookup, load, state, filter, level and auxiliary sets.
        MemoizedProvider sessionContextMemo = MemoizedProvider.wrap(new CoreFactory(appComponent.appContext,
                appComponent.cacheProvider, appComponent.dispatcherProvider, sessionStateSource, sessionSource,
                moduleComponent.queueProvider, randomNumberMemoMemo, activityStateSource, activityHandlerProvider,
                appComponent.keyStoreProvider, moduleComponent.responseProvider, moduleComponent.configProvider,
                moduleComponent.engineSettings, gameStateMemo, this.gameProvider, moduleComponent.engineListeners));
        DerivedFactory sessionContextView = new DerivedFactory(sessionContextMemo, 25);
        MemoizedProvider preferencesMemo = MemoizedProvider.wrap(new CombiningFactory(sessionSource, appComponent.preferences, 0));
        SingleSourceFactory preferencesSource = new SingleSourceFactory(preferencesMemo, 13);
        // featureMemo is read through SingleSourceFactory views with integers 7, 3, 6, 5 and 1,
        // for the lookup, load, state, collection and item sets.
        MemoizedProvider featureMemo = MemoizedProvider.wrap(new SevenWayFactory(appComponent.appContext,
                appComponent.featureProvider, appComponent.timeSourceProvider, sessionStateSource, sessionSource,
                appComponent.metricsProvider, moduleComponent.sessionBinding));
        MemoizedProvider featureView = MemoizedProvider.wrap(new SingleSourceFactory(featureMemo, 7));
        MemoizedProvider dataContextMemo4 = MemoizedProvider.wrap(new SingleSourceFactory(dataContextMemo, 8));
        MemoizedProvider sharedGameMemo = MemoizedProvider.wrap(
                new TwoWayFactory(this.sharedProvider, (Provider) appComponent.cacheProvider, 6));
        MemoizedProvider contextMemo = MemoizedProvider.wrap(new IndexedSourceFactory(moduleComponent.keyProvider, 14));
        DerivedFactory gameStateView = new DerivedFactory(gameStateMemo, 13);
        DerivedFactory sessionSnapshot = new DerivedFactory(sessionContextMemo, 27);
        MemoizedProvider inputConverterMemo = MemoizedProvider.wrap(new PairedFactory(randomNumberIntMemo, sessionDerivedMemo, 4));
        // resultProvider must be assigned before resultMemo reads it below. resultMemo in turn
        // feeds views 21, 22 and 23 in the lookup, filter and suggestion sets.
        this.resultProvider = MemoizedProvider.wrap(new MultiSourceFactory((Provider) appComponent.appContext,
                (Provider) appComponent.host, (Provider) sessionSource, (Provider) activityHandlerProvider,
                (Provider) appComponent.timeSourceProvider, 10));
        MemoizedProvider resultMemo = MemoizedProvider.wrap(new MultiSourceFactory(appComponent.appContext,
                activityHandlerProvider, sessionSource, appComponent.host, this.resultProvider, 5));
        SingleSourceFactory resultView = new SingleSourceFactory(resultMemo, 21);
        // Nine items and three collections, exactly the counts added below. Changing membership
        // means keeping these capacity hints in step, though ArrayList grows past them without
        // error.
        List lookupItems = new ArrayList<>(9);
        List lookupCollections = new ArrayList<>(3);
        lookupItems.add(moduleComponent.lookupListener);
        lookupItems.add(moduleComponent.lookupObserver);
        lookupCollections.add(moduleComponent.lookupListeners);
        lookupCollections.add(moduleComponent.lookupObservers);
        lookupItems.add(featureView);
        lookupItems.add(dataContextMemo4);
        lookupItems.add(sharedGameMemo);
        lookupItems.add(contextMemo);
        lookupItems.add(gameStateView);
        lookupItems.add(sessionSnapshot);
        lookupCollections.add(inputConverterMemo);
        lookupItems.add(resultView);
        ProviderSet lookupSet = new ProviderSet(lookupItems, lookupCollections);
        this.lookupProvider = MemoizedProvider.wrap(new SetBackedFactory(lookupSet, 2));
        // The history inputs are built here because historyFactory needs lookupProvider, which was
        // assigned just above.
        SessionBindingFactory sessionHistorySource = new SessionBindingFactory(sessionComponent, 1);
        MemoizedProvider featureSummary = MemoizedProvider.wrap(new SingleSourceFactory(featureMemo, 3));
        DerivedFactory sessionSummary = new DerivedFactory(sessionContextMemo, 29);
        List loadItems = new ArrayList<>(2);
        List loadCollections = new ArrayList<>(1);
        loadCollections.add(moduleComponent.loadListeners);
        loadItems.add(featureSummary);
        loadItems.add(sessionSummary);
        ProviderSet loadSet = new ProviderSet(loadItems, loadCollections);
        MemoizedProvider loadSetMemo = MemoizedProvider.wrap(new SetBackedFactory(loadSet, 10));
        MultiSourceFactory historyFactory = new MultiSourceFactory(this.lookupProvider, sessionSource,
                appComponent.dispatcherProvider, sessionHistorySource, loadSetMemo);
        // historyProvider fans out to the options set (through historyLink), the collection set
        // (18), the level set (15) and the routing set (25). It is also read in createGameEngine.
        this.historyProvider = MemoizedProvider.wrap(historyFactory);
        LinkingFactory historyLink = new LinkingFactory(activityModule, this.historyProvider, 12);
        JoiningFactory environmentJoin = new JoiningFactory(appComponent.appContext, moduleComponent.environment, 2);
        ActivityBindingFactory activityRootSource = new ActivityBindingFactory(activityModule, 0);
        // sessionProvider feeds sessionView in the options set, and createGameEngine reads it as a
        // SessionListener.
        this.sessionProvider = MemoizedProvider.wrap(new SixWayFactory(environmentJoin, appComponent.appContext,
                appComponent.regionProvider, activityRootSource, moduleComponent.displayBinding, sessionSource));
        SingleSourceFactory sessionView = new SingleSourceFactory(this.sessionProvider, 27);
        // Six items and three collections. historyLink is the only collection here not taken from
        // moduleComponent.
        List optionsItems = new ArrayList<>(6);
        List optionsCollections = new ArrayList<>(3);
        optionsItems.add(moduleComponent.optionsListener);
        optionsCollections.add(moduleComponent.optionsListeners);
        optionsCollections.add(moduleComponent.optionsObservers);
        optionsItems.add(moduleComponent.optionsObserver);
        optionsItems.add(sharedCacheMemo);
        optionsItems.add(sessionContextView);
        optionsItems.add(preferencesSource);
        optionsCollections.add(historyLink);
        optionsItems.add(sessionView);
        ProviderSet optionsSet = new ProviderSet(optionsItems, optionsCollections);
        // optionsProvider is later read by formsProvider, optionsLinkMemo, RootFactory and
        // EventFactory, so those must stay below this line.
        this.optionsProvider = MemoizedProvider.wrap(new SetBackedFactory(optionsSet, 4));
        MemoizedProvider featureState = MemoizedProvider.wrap(new SingleSourceFactory(featureMemo, 6));
        MemoizedProvider sharedCacheState = MemoizedProvider.wrap(
                new TwoWayFactory(this.sharedProvider, (Provider) appComponent.cacheProvider, 3));
        MemoizedProvider bridgeMemo = MemoizedProvider.wrap(new JoiningFactory(appComponent.bridgeProvider, moduleComponent.environment, 1));
        MemoizedProvider bridgeView = MemoizedProvider.wrap(new SingleSourceFactory(bridgeMemo, 4));
        DerivedFactory sessionStateView = new DerivedFactory(sessionContextMemo, 24);
        // exchangeMemo is read twice: view 19 for the state set and view 20 for the suggestion
        // set.
        MemoizedProvider exchangeMemo = MemoizedProvider.wrap(new LinkingFactory(appComponent.exchangeProvider, sessionRequestSource, 11));
        SingleSourceFactory exchangeView = new SingleSourceFactory(exchangeMemo, 19);
        // Six items and three collections. bridgeView is the only collection built in this
        // constructor.
        List stateItems = new ArrayList<>(6);
        List stateCollections = new ArrayList<>(3);
        stateItems.add(moduleComponent.stateListener);
        stateItems.add(moduleComponent.stateObserver);
        stateCollections.add(moduleComponent.stateListeners);
        stateCollections.add(moduleComponent.stateObservers);
        stateItems.add(featureState);
        stateItems.add(sharedCacheState);
        stateCollections.add(bridgeView);
        stateItems.add(sessionStateView);
        stateItems.add(exchangeView);
        ProviderSet stateSet = new ProviderSet(stateItems, stateCollections);
        this.stateProvider = MemoizedProvider.wrap(new SetBackedFactory(stateSet, 0));
        SingleSourceFactory sessionContextSource = new SingleSourceFactory(sessionContextMemo, 0);
        // A single item (the CoreFactory view with 0) and a single module collection.
        List auxiliaryItems = new ArrayList<>(1);
        List auxiliaryCollections = new ArrayList<>(1);
        auxiliaryCollections.add(moduleComponent.auxiliaryListeners);
        auxiliaryItems.add(sessionContextSource);
        ProviderSet auxiliarySet = new ProviderSet(auxiliaryItems, auxiliaryCollections);
        this.auxiliaryProvider = MemoizedProvider.wrap(new SetBackedFactory(auxiliarySet, 19));
        MemoizedProvider observerMemo = MemoizedProvider.wrap(new CombiningFactory(sessionSource, appComponent.observerProvider, 1));
        DerivedFactory observerView = new DerivedFactory(observerMemo, 23);
        List pendingItems = new ArrayList<>(1);
        new ArrayList<>(1).add(moduleComponent.pendingListeners);
        pendingItems.add(observerView);
        MemoizedProvider sharedGenusMemo = MemoizedProvider.wrap(
                new TwoWayFactory(this.sharedProvider, (Provider) appComponent.cacheProvider, 10));
        // The genus set holds one shared-cache provider (integer 10) and one module collection.
        // genusProvider is later passed to RootFactory and EventFactory.
        List genusItems = new ArrayList<>(1);
        List genusCollections = new ArrayList<>(1);
        genusCollections.add(moduleComponent.genusListeners);
        genusItems.add(sharedGenusMemo);
        ProviderSet genusSet = new ProviderSet(genusItems, genusCollections);
        this.genusProvider = MemoizedProvider.wrap(new SetBackedFactory(genusSet, 20));
        MemoizedProvider dataContextFilter = MemoizedProvider.wrap(new SingleSourceFactory(dataContextMemo, 10));
        DerivedFactory sessionFilter = new DerivedFactory(sessionContextMemo, 28);
        SingleSourceFactory resultFilter = new SingleSourceFactory(resultMemo, 22);
        // Not wrapped and given no integer. It goes into the filter set as a plain factory.
        FourWayFactory contextFilter = new FourWayFactory(moduleComponent.contextProvider, appComponent.host,
                sessionSource, moduleComponent.environment);
        // Nine items and four collections. Five items and all four collections come from
        // moduleComponent; the rest are views built above.
        List filterItems = new ArrayList<>(9);
        List filterCollections = new ArrayList<>(4);
        filterItems.add(moduleComponent.filterListener);
        filterCollections.add(moduleComponent.filterListeners);
        filterItems.add(moduleComponent.filterObserver);
        filterItems.add(moduleComponent.filterHandler);
        filterCollections.add(moduleComponent.filterObservers);
        filterCollections.add(moduleComponent.filterHandlers);
        filterCollections.add(moduleComponent.filterWatchers);
        filterItems.add(moduleComponent.filterWatcher);
        filterItems.add(moduleComponent.filterMonitor);
        filterItems.add(dataContextFilter);
        filterItems.add(sessionFilter);
        filterItems.add(resultFilter);
        filterItems.add(contextFilter);
        ProviderSet filterSet = new ProviderSet(filterItems, filterCollections);
        this.filterProvider = MemoizedProvider.wrap(new SetBackedFactory(filterSet, 5));
        // formsProvider depends on optionsProvider. It feeds formsView in the suggestion set and
        // is read directly in createGameEngine.
        this.formsProvider = MemoizedProvider.wrap(new DerivedFactory(this.optionsProvider, 12));
        SingleSourceFactory formsView = new SingleSourceFactory(this.formsProvider, 2);
        MemoizedProvider sharedSuggestionMemo = MemoizedProvider.wrap(
                new TwoWayFactory(this.sharedProvider, (Provider) appComponent.cacheProvider, 8));
        MemoizedProvider suggestionPair = MemoizedProvider.wrap(new PairedFactory(randomNumberIntMemo, sessionDerivedMemo, 7));
        SingleSourceFactory resultSuggestion = new SingleSourceFactory(resultMemo, 23);
        SingleSourceFactory exchangeSuggestion = new SingleSourceFactory(exchangeMemo, 20);
        // sessionTimingMemo is shared by the suggestion set (view 26) and RootFactory.
        MemoizedProvider sessionTimingMemo = MemoizedProvider.wrap(new MultiSourceFactory(sessionStateSource, sessionSource,
                appComponent.appConfigProvider, appComponent.timeSourceProvider, appComponent.dispatcherProvider, 3));
        SingleSourceFactory sessionTimingView = new SingleSourceFactory(sessionTimingMemo, 26);
        // Five items and two collections. suggestionPair is the only collection built here.
        List suggestionItems = new ArrayList<>(5);
        List suggestionCollections = new ArrayList<>(2);
        suggestionCollections.add(moduleComponent.suggestionListeners);
        suggestionItems.add(formsView);
        suggestionItems.add(sharedSuggestionMemo);
        suggestionCollections.add(suggestionPair);
        suggestionItems.add(resultSuggestion);
        suggestionItems.add(exchangeSuggestion);
        suggestionItems.add(sessionTimingView);
        ProviderSet suggestionSet = new ProviderSet(suggestionItems, suggestionCollections);
        this.suggestionProvider = MemoizedProvider.wrap(new SetBackedFactory(suggestionSet, 9));
        // Collections.EMPTY_LIST is immutable, so flagSet has no direct items, only the
        // flagListeners collection. Nothing must be added to this list.
        List flagItems = Collections.EMPTY_LIST;
        List flagCollections = new ArrayList<>(1);
        flagCollections.add(moduleComponent.flagListeners);
        ProviderSet flagSet = new ProviderSet(flagItems, flagCollections);
        this.flagProvider = MemoizedProvider.wrap(new SetBackedFactory(flagSet, 24));
        MemoizedProvider featureCollection = MemoizedProvider.wrap(new SingleSourceFactory(featureMemo, 5));
        SingleSourceFactory historyCollection = new SingleSourceFactory(this.historyProvider, 18);
        // One item from featureMemo and one collection from historyProvider.
        List collectionItems = new ArrayList<>(1);
        List collectionSources = new ArrayList<>(1);
        collectionItems.add(featureCollection);
        collectionSources.add(historyCollection);
        ProviderSet collectionSet = new ProviderSet(collectionItems, collectionSources);
        this.collectionProvider = MemoizedProvider.wrap(new SetBackedFactory(collectionSet, 13));
        MemoizedProvider sharedLevelMemo = MemoizedProvider.wrap(
                new TwoWayFactory(this.sharedProvider, (Provider) appComponent.cacheProvider, 5));
        DerivedFactory sessionLevelView = new DerivedFactory(sessionContextMemo, 26);
        SingleSourceFactory historyLevelView = new SingleSourceFactory(this.historyProvider, 15);
        // levelProvider is assigned before levelView and levelScore read it. createGameEngine also
        // reads it as a LevelListener.
        this.levelProvider = MemoizedProvider.wrap(new JoiningFactory(appComponent.appContext, moduleComponent.configProvider, 12));
        SingleSourceFactory levelView = new SingleSourceFactory(this.levelProvider, 16);
        List levelItems = new ArrayList<>(3);
        List levelCollections = new ArrayList<>(2);
        levelCollections.add(moduleComponent.levelListeners);
        levelItems.add(sharedLevelMemo);
        levelItems.add(sessionLevelView);
        levelCollections.add(historyLevelView);
        levelItems.add(levelView);
        ProviderSet levelSet = new ProviderSet(levelItems, levelCollections);
        // levelSetFactory stays unwrapped. It is combined with itemSet, whose collection list is
        // the immutable empty list, and the dispatcher to build itemProvider.
        SetBackedFactory levelSetFactory = new SetBackedFactory(levelSet, 1);
        MemoizedProvider featureItem = MemoizedProvider.wrap(new SingleSourceFactory(featureMemo, 1));
        List itemSources = new ArrayList<>(1);
        List itemCollections = Collections.EMPTY_LIST;
        itemSources.add(featureItem);
        ProviderSet itemSet = new ProviderSet(itemSources, itemCollections);
        this.itemProvider = MemoizedProvider.wrap(new ThreeWayFactory(levelSetFactory, itemSet, appComponent.dispatcherProvider, 4));
        // loaderChainMemo reads loaderProvider, which was assigned near the start of the
        // constructor.
        MemoizedProvider loaderChainMemo = MemoizedProvider.wrap(new ChainedFactory(this.loaderProvider, 0));
        SingleSourceFactory loaderChainView = new SingleSourceFactory(loaderChainMemo, 28);
        SingleSourceFactory levelScore = new SingleSourceFactory(this.levelProvider, 17);
        List scoreItems = new ArrayList<>(1);
        List scoreCollections = new ArrayList<>(1);
        scoreCollections.add(loaderChainView);
        scoreItems.add(levelScore);
        ProviderSet scoreSet = new ProviderSet(scoreItems, scoreCollections);
        MemoizedProvider scoreSetMemo = MemoizedProvider.wrap(new SetBackedFactory(scoreSet, 18));
        // scoreProvider combines the whole suggestion set with a score set. That set holds a level
        // view as its item and a loader chain view as its collection.
        this.scoreProvider = MemoizedProvider.wrap(new PairedFactory(this.suggestionProvider, scoreSetMemo, 8));
        MemoizedProvider optionsLinkMemo = MemoizedProvider.wrap(new LinkingFactory(this.optionsProvider, sessionSource, 18));
        SingleSourceFactory optionsAttempt = new SingleSourceFactory(optionsLinkMemo, 24);
        List attemptItems = new ArrayList<>(1);
        List attemptCollections = Collections.EMPTY_LIST;
        attemptItems.add(optionsAttempt);
        ProviderSet attemptSet = new ProviderSet(attemptItems, attemptCollections);
        this.attemptProvider = MemoizedProvider.wrap(new SetBackedFactory(attemptSet, 22));
        MemoizedProvider routingPair = MemoizedProvider.wrap(new PairedFactory(randomNumberIntMemo, sessionDerivedMemo, 6));
        SingleSourceFactory historyRouting = new SingleSourceFactory(this.historyProvider, 25);
        // The routing set has no items and three collections. It is passed into ThreeWayFactory
        // rather than SetBackedFactory.
        List routingItems = Collections.EMPTY_LIST;
        List routingCollections = new ArrayList<>(3);
        routingCollections.add(moduleComponent.routingListeners);
        routingCollections.add(routingPair);
        routingCollections.add(historyRouting);
        ProviderSet routingSet = new ProviderSet(routingItems, routingCollections);
        MemoizedProvider routingMemo = MemoizedProvider.wrap(
                new ThreeWayFactory(moduleComponent.contextProvider, routingSet, sessionSource, 6));
        // hostContextMemo is passed to RootFactory twice: directly and inside hostContextPair.
        MemoizedProvider hostContextMemo = MemoizedProvider.wrap(
                new ThreeWayFactory(moduleComponent.contextProvider, appComponent.host, sessionSource, 3));
        MemoizedProvider hostContextPair = MemoizedProvider.wrap(
                new TwoWayFactory((Provider) moduleComponent.contextProvider, hostContextMemo, 2));
        // Links the activity graph with cacheProvider under integer 13. The result is the single
        // item of the tracking set.
        LinkingFactory trackingLink = new LinkingFactory(activityModule, appComponent.cacheProvider, 13);
        List trackingItems = new ArrayList<>(1);
        List trackingCollections = new ArrayList<>(1);
        trackingCollections.add(moduleComponent.trackingListeners);
        trackingItems.add(trackingLink);
        ProviderSet trackingSet = new ProviderSet(trackingItems, trackingCollections);
        MemoizedProvider trackingSetMemo = MemoizedProvider.wrap(new SetBackedFactory(trackingSet, 12));
        // RootFactory takes twenty-two positional inputs that mix fields, local memos and
        // parent-graph providers. Many share provider types, so swapping two arguments may still
        // compile.
        this.dataProvider = MemoizedProvider.wrap(
                new RootFactory(
                        this.stateProvider,
                        this.optionsProvider,
                        moduleComponent.updateBrokerProvider,
                        this.suggestionProvider,
                        moduleComponent.windowProvider,
                        appComponent.cacheProvider,
                        routingMemo,
                        randomNumberIntMemo,
                        hostContextPair,
                        hostContextMemo,
                        appComponent.keyStoreProvider,
                        trackingSetMemo,
                        appComponent.metricsProvider,
                        appComponent.observerProvider,
                        appComponent.timeSourceProvider,
                        this.genusProvider,
                        registryMemo,
                        taskExecutorMemo,
                        appComponent.eventLoggerProvider,
                        sessionTimingMemo,
                        this.gameProvider,
                        appComponent.settingsProvider
                )
        );

        // Built last because it needs ten provider fields assigned above (state, genus, lookup,
        // options, filter, item, flag, suggestion, attempt and collection) plus the module window
        // provider.
        this.eventProvider = MemoizedProvider.wrap(
                new EventFactory(
                        this.stateProvider,
                        this.genusProvider,
                        this.lookupProvider,
                        this.optionsProvider,
                        this.filterProvider,
                        this.itemProvider,
                        moduleComponent.windowProvider,
                        this.flagProvider,
                        this.suggestionProvider,
                        this.attemptProvider,
                        this.collectionProvider
                )
        );
    }

    /**
     * Each call reads the provider fields and parent graphs again and builds a new SessionBundle,
     * ListenerRegistry and GameEngine. The constructor must have run fully, since this reads eight
     * provider fields.
     */
    public final GameEngine createGameEngine() {
        SessionGraph session = this.sessionComponent;
        // adConfig and resultRequest are cast from session graph fields and passed through
        // Checks.checkNotNull before use. resultRequest is passed both to RequestInfo and
        // SessionBundle and to GameEngine.
        AdConfig adConfig = (AdConfig) session.adConfig;
        Checks.checkNotNull(adConfig);
        ResultRequest resultRequest = (ResultRequest) session.resultRequest;
        Checks.checkNotNull(resultRequest);
        ContentLoader contentLoader = (ContentLoader) this.loaderProvider.get();
        ContentFilter contentFilter = (ContentFilter) this.filterProvider.get();
        ModuleGraph module = this.moduleComponent;
        RequestOptions requestOptions = module.moduleConfig.requestOptions;
        String requestId = (String) session.requestId;
        ConnectionManager connectionManager = (ConnectionManager) module.connectionManagerProvider.get();
        SessionInfo sessionInfo = session.getSessionInfo();
        String identifier = (String) module.identifierProvider.get();
        // RequestInfo combines the request, its id, the connection manager, session info and an
        // identifier from the module graph.
        RequestInfo requestInfo = new RequestInfo(resultRequest, requestId, connectionManager, sessionInfo, identifier);
        SharedState sharedState = (SharedState) this.sharedProvider.get();
        ModuleConfig moduleConfig = module.moduleConfig;
        // The callback set is every listener from moduleConfig plus one binding of the tracker on
        // ExecutorPool.DEFAULT. The 2 is a capacity hint, not a limit.
        FrozenSetBuilder callbackBuilder = FrozenSet.builder(2);
        callbackBuilder.addAll(moduleConfig.listeners);
        Tracker tracker = (Tracker) module.trackerProvider.get();
        TaskExecutor defaultExecutor = ExecutorPool.DEFAULT;
        Checks.checkNotNull(defaultExecutor);
        callbackBuilder.add(new ListenerBinding(tracker, defaultExecutor));
        FrozenSet callbacks = callbackBuilder.build();
        CallbackSet callbackSet = new CallbackSet(callbacks);
        // These three values and the event logger complete the eleven SessionBundle arguments.
        AuxiliaryData auxiliaryData = (AuxiliaryData) this.auxiliaryProvider.get();
        GameState gameState = (GameState) this.gameProvider.get();
        AppGraph app = this.appComponent;
        EventLogger eventLogger = (EventLogger) app.eventLoggerProvider.get();
        SessionBundle sessionBundle = new SessionBundle(adConfig, resultRequest, contentLoader, contentFilter,
                requestOptions, requestInfo, sharedState, callbackSet, auxiliaryData, gameState, eventLogger);
        Context context = (Context) module.contextProvider.get();
        BaseActivityGraph activityBase = this.activityModule;
        DisplayConfig displayConfig = (DisplayConfig) activityBase.displayConfig;
        ActivityState activityState = (ActivityState) activityBase.activityState;
        // The listener set is the history listeners for the current history store, then the
        // session and level listeners, both bound to ExecutorPool.SHARED.
        FrozenSetBuilder listenerBuilder = FrozenSet.builder(3);
        // listenersFor takes the HistoryStore from historyProvider, and its result is checked with
        // Checks.checkNotNull before addAll.
        Set historyListeners = activityBase.listenersFor((HistoryStore) this.historyProvider.get());
        Checks.checkNotNull(historyListeners);
        listenerBuilder.addAll(historyListeners);
        SessionListener sessionListener = (SessionListener) this.sessionProvider.get();
        TaskExecutor sharedExecutor = ExecutorPool.SHARED;
        listenerBuilder.add(new ListenerBinding(sessionListener, sharedExecutor));
        LevelListener levelListener = (LevelListener) this.levelProvider.get();
        listenerBuilder.add(new ListenerBinding(levelListener, sharedExecutor));
        FrozenSet listeners = listenerBuilder.build();
        ListenerRegistry listenerRegistry = new ListenerRegistry(listeners);
        // The remaining GameEngine inputs come from this graph (items, forms) and from the module
        // and app graphs (update broker, scheduler, random source, time source).
        ItemSource itemSource = (ItemSource) this.itemProvider.get();
        UpdateBroker updateBroker = (UpdateBroker) module.updateBrokerProvider.get();
        FormsSource formsSource = (FormsSource) this.formsProvider.get();
        Scheduler scheduler = (Scheduler) app.schedulerProvider.get();
        RandomSource randomSource = (RandomSource) module.randomSourceProvider.get();
        TimeSource timeSource = (TimeSource) app.timeSourceProvider.get();
        return new GameEngine(sessionBundle, context, displayConfig, activityState, listenerRegistry, itemSource,
                updateBroker, formsSource, resultRequest, scheduler, randomSource, timeSource);
    }
}
