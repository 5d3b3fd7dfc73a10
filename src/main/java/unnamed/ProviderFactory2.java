/*
 * Builds one of five different objects on demand from nine injected dependencies. The constructor
 * used fixes the index, which picks the recipe in get(). Each constructor fills the same nine
 * generic slots in its own order, and get() casts each slot back to the concrete type that
 * constructor took, so a slot's meaning depends on the index. Memoized providers are resolved
 * through get(), value holders are read through their value field, and modules expose contents
 * through fields or getters. Nothing is cached here: every get() call builds a new object.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory2 implements Supplier2 {
    public final MemoizedProvider primary;
    public final MemoizedProvider secondary;
    public final Provider tertiary;
    public final Provider quaternary;
    public final Provider quinary;
    public final Provider senary, septenary, octonary, nonary;
    /**
     * Chooses the recipe in get(). The constructors set it to a value from 0 to 4, and it never
     * changes afterward because it is final.
     */
    public final int index;

    /**
     * Index 4 recipe for the storage manager. Tertiary and senary are later wrapped as lazy
     * suppliers instead of being resolved, and the ValueHolder in octonary is used through its
     * Provider get().
     */
    public ProviderFactory2(MemoizedProvider primary, MemoizedProvider secondary, MemoizedProvider tertiary, MemoizedProvider quaternary, MemoizedProvider quinary, MemoizedProvider senary, MemoizedProvider septenary, ValueHolder octonary, MemoizedProvider nonary) {
        this.index = 4;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
        this.septenary = septenary;
        this.octonary = octonary;
        this.nonary = nonary;
    }
    /**
     * Index 0 recipe for the initializer. Arguments land in different slots than their position
     * suggests: the context provider goes to senary, the reference module to septenary, the SDK
     * info provider to octonary and the listener module to nonary, and get() relies on that
     * mapping for its casts.
     */
    public ProviderFactory2(MemoizedProvider primary, ContextProvider senary, ReferenceModule septenary, MemoizedProvider secondary, MemoizedProvider tertiary, MemoizedProvider quaternary, SdkInfoProvider octonary, ListenerModule nonary, MemoizedProvider quinary) {
        this.index = 0;
        this.primary = primary;
        this.senary = senary;
        this.septenary = septenary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.octonary = octonary;
        this.nonary = nonary;
        this.quinary = quinary;
    }

    /**
     * Index 2 recipe for the request loader. Quinary holds the params module whose version string
     * must pass checkNotNull, and septenary holds the request-config provider.
     */
    public ProviderFactory2(Provider quaternary, RequestParamsModule quinary, Provider senary, MemoizedProvider primary, MemoizedProvider secondary, RequestConfigProvider septenary, MemoizedProvider tertiary, Provider octonary, Provider nonary) {
        this.index = 2;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
        this.primary = primary;
        this.secondary = secondary;
        this.septenary = septenary;
        this.tertiary = tertiary;
        this.octonary = octonary;
        this.nonary = nonary;
    }


    /**
     * Index 3 recipe for the signal task. Tertiary holds the SDK info provider, quaternary the
     * params module and septenary the component module.
     */
    public ProviderFactory2(MemoizedProvider primary, Provider tertiary, RequestParamsModule quaternary, Provider quinary, Provider senary, ComponentModule septenary, MemoizedProvider secondary, Provider octonary, Provider nonary) {
            this.index = 3;
            this.primary = primary;
            this.tertiary = tertiary;
            this.quaternary = quaternary;
            this.quinary = quinary;
            this.senary = senary;
            this.septenary = septenary;
            this.secondary = secondary;
            this.octonary = octonary;
            this.nonary = nonary;
        }

    /**
     * Index 1 recipe for the signal loader. The first three arguments are ValueHolders whose
     * stored context, client options and string are read from their value field, not through
     * get().
     */
    public ProviderFactory2(ValueHolder quaternary, ValueHolder quinary, ValueHolder senary, MemoizedProvider primary, MemoizedProvider secondary, MemoizedProvider tertiary, SdkInfoProvider septenary, MemoizedProvider octonary, MemoizedProvider nonary) {
        this.index = 1;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.senary = senary;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.septenary = septenary;
        this.octonary = octonary;
        this.nonary = nonary;
    }

    @Override
    public final Object get() {
        // The fields are copied into locals first. Each case then casts only the slots its
        // constructor filled, so a slot holding an object of another type would fail with
        // ClassCastException.
        MemoizedProvider primary = this.primary;
        MemoizedProvider secondary = this.secondary;
        Provider tertiary = this.tertiary;
        Provider quaternary = this.quaternary;
        Provider quinary = this.quinary;
        Provider senary = this.senary;
        Provider septenary = this.septenary;
        Provider octonary = this.octonary;
        Provider nonary = this.nonary;
        switch (this.index) {
            case 0: {
                // The owner's weak reference and the shared default component each go through
                // PropertyAccessor.checkNotNull before use. The three memoized providers supply
                // the executor, the status tracker and the scheduled executor.
                Executor executor = (Executor) primary.get();
                Context context = ((ContextProvider) senary).getContext();
                ReferenceModule referenceModule = (ReferenceModule) septenary;
                WeakReference weakReference = referenceModule.owner.reference;
                PropertyAccessor.checkNotNull(weakReference);
                SharedComponent sharedComponent = SharedComponents.DEFAULT;
                PropertyAccessor.checkNotNull(sharedComponent);
                StatusTracker statusTracker = (StatusTracker) secondary.get();
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) ((MemoizedProvider) tertiary).get();
                TaskScheduler taskScheduler = (TaskScheduler) ((MemoizedProvider) quaternary).get();
                SdkInfoProvider sdkInfoProvider = (SdkInfoProvider) octonary;
                SdkInfo sdkInfo = sdkInfoProvider.getSdkInfo();
                ListenerModule listenerModule = (ListenerModule) nonary;
                // listeners.get() is called on every build, so each initializer gets a new
                // ListenerSet wrapped around whatever set it returns.
                Set set = listenerModule.listeners.get();
                ListenerSet listenerSet = new ListenerSet(set);
                InitLogger initLogger = (InitLogger) ((MemoizedProvider) quinary).get();
                return new MobileAdsInitializer(executor, context, weakReference, sharedComponent, statusTracker, scheduledExecutorService, taskScheduler, sdkInfo, listenerSet, initLogger);
            }
            case 1: {
                // Context, options and text come from the holders' stored values. The collector,
                // cache store and processor are resolved through the memoized providers, and the
                // task executor and reporter through plain get().
                Context context = (Context) ((ValueHolder) quaternary).value;
                ClientOptions clientOptions = (ClientOptions) ((ValueHolder) quinary).value;
                String text = (String) ((ValueHolder) senary).value;
                SignalCollector signalCollector = (SignalCollector) primary.get();
                CacheStore cacheStore = (CacheStore) secondary.get();
                SignalProcessor signalProcessor = (SignalProcessor) ((MemoizedProvider) tertiary).get();
                SdkInfoProvider sdkInfoProvider = (SdkInfoProvider) septenary;
                SdkInfo sdkInfo = sdkInfoProvider.getSdkInfo();
                TaskExecutor taskExecutor = (TaskExecutor) octonary.get();
                EventReporter eventReporter = (EventReporter) nonary.get();
                return new SignalLoader(context, clientOptions, text, signalCollector, cacheStore, signalProcessor, sdkInfo, taskExecutor, eventReporter);
            }
            case 2: {
                // Two RequestParams are involved: the one from the params module only supplies the
                // version, which must pass checkNotNull, while the one from primary is handed to
                // the loader.
                Context context = ((ContextProvider) quaternary).getContext();
                RequestParamsModule paramsModule = (RequestParamsModule) quinary;
                RequestParams requestParams = (RequestParams) paramsModule.params.get();
                String version = requestParams.details.version;
                PropertyAccessor.checkNotNull(version);
                String text = (String) senary.get();
                RequestParams requestParams2 = (RequestParams) primary.get();
                ResponseParser responseParser = (ResponseParser) secondary.get();
                RequestConfigProvider configProvider = (RequestConfigProvider) septenary;
                RequestConfig requestConfig = configProvider.getRequestConfig();
                RequestMonitor requestMonitor = (RequestMonitor) ((MemoizedProvider) tertiary).get();
                RequestEnvironment requestEnvironment = (RequestEnvironment) octonary.get();
                // Unboxing calls longValue(), so a null from nonary would throw
                // NullPointerException.
                Long value = (Long) nonary.get();
                return new RequestLoader(context, version, text, requestParams2, responseParser, requestConfig, requestMonitor, requestEnvironment, value.longValue());
            }
            case 3: {
                // The version lookup matches case 2 but comes from the quaternary slot. The signal
                // source is read from the component module's component field, not from a provider.
                RequestTracker requestTracker = (RequestTracker) primary.get();
                SdkInfoProvider sdkInfoProvider = (SdkInfoProvider) tertiary;
                SdkInfo sdkInfo = sdkInfoProvider.getSdkInfo();
                RequestParamsModule paramsModule = (RequestParamsModule) quaternary;
                RequestParams requestParams = (RequestParams) paramsModule.params.get();
                String version = requestParams.details.version;
                PropertyAccessor.checkNotNull(version);
                String text = (String) quinary.get();
                Context context = ((ContextProvider) senary).getContext();
                ComponentModule componentModule = (ComponentModule) septenary;
                SignalSource signalSource = (SignalSource) componentModule.component.source;
                SignalCache signalCache = (SignalCache) secondary.get();
                TimeSource timeSource = (TimeSource) octonary.get();
                TaskExecutor taskExecutor = (TaskExecutor) nonary.get();
                return new SignalTask(requestTracker, sdkInfo, version, text, context, signalSource, signalCache, timeSource, taskExecutor);
            }
            default: {
                // Reached for any index outside 0 to 3, which in practice means only 4. Tertiary
                // and senary are passed on as Suppliers from MemoizedProvider.asLazy instead of
                // being resolved here, while the other backends, the file, the executor and the
                // config are resolved now.
                StorageBackend first = (StorageBackend) primary.get();
                StorageBackend second = (StorageBackend) secondary.get();
                Supplier lazy = MemoizedProvider.asLazy((MemoizedProvider) tertiary);
                StorageBackend third = (StorageBackend) ((MemoizedProvider) quaternary).get();
                StorageBackend fourth = (StorageBackend) ((MemoizedProvider) quinary).get();
                Supplier lazy2 = MemoizedProvider.asLazy((MemoizedProvider) senary);
                File file = (File) ((MemoizedProvider) septenary).get();
                ExecutorService executorService = (ExecutorService) octonary.get();
                StorageConfig storageConfig = (StorageConfig) nonary.get();
                return new StorageManager(first, second, lazy, third, fourth, lazy2, file, executorService, storageConfig);
            }
        }
    }
}
