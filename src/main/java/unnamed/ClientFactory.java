/*
 * Builds a new Client on each get() call by reading every dependency from the providers and
 * sources given to the constructor, then passing them to the Client constructor in a fixed order.
 * The constructor only stores the providers, so no dependency is created until get() runs. Several
 * fields are declared with wider types than the constructor parameters, and get() casts them back
 * to ContextProvider, ComponentProvider and SetProvider to reach their specific accessors.
 * Defaults are not injected but read from a static holder at call time.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ClientFactory implements Supplier2 {
    public final InstanceProvider contextProvider;
    public final InstanceProvider executorProvider;
    public final InstanceProvider scheduledExecutorProvider;
    public final AdStateSource adConfigSource;
    public final AdStateSource adStateSource;
    public final InstanceProvider userProvider;
    public final MemoizedProvider timeSourceProvider;
    public final Supplier2 viewProvider;
    public final Supplier2 fontProvider;
    public final InstanceProvider touchHandlerProvider;
    public final InstanceProvider preferencesFetcherProvider;
    public final InstanceProvider trackFilterProvider;
    public final InstanceProvider clientComponentProvider;
    public final MemoizedProvider adEventListenerProvider;
    public final MemoizedProvider rawExporterProvider;
    public final InstanceProvider setProvider;

    /**
     * Arguments go into final fields without being called, and the parameter types make sure the
     * casts in get() back to ContextProvider, ComponentProvider and SetProvider succeed.
     */
    public ClientFactory(ContextProvider contextProvider,
                         MemoizedProvider executorProvider,
                         MemoizedProvider scheduledExecutorProvider,
                         AdStateSource adConfigSource,
                         AdStateSource adStateSource,
                         MemoizedProvider userProvider,
                         MemoizedProvider timeSourceProvider,
                         Supplier2 viewProvider,
                         Supplier2 fontProvider,
                         MemoizedProvider touchHandlerProvider,
                         MemoizedProvider preferencesFetcherProvider,
                         MemoizedProvider trackFilterProvider,
                         ComponentProvider clientComponentProvider,
                         MemoizedProvider adEventListenerProvider,
                         MemoizedProvider rawExporterProvider,
                         SetProvider setProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.scheduledExecutorProvider = scheduledExecutorProvider;
        this.adConfigSource = adConfigSource;
        this.adStateSource = adStateSource;
        this.userProvider = userProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.viewProvider = viewProvider;
        this.fontProvider = fontProvider;
        this.touchHandlerProvider = touchHandlerProvider;
        this.preferencesFetcherProvider = preferencesFetcherProvider;
        this.trackFilterProvider = trackFilterProvider;
        this.clientComponentProvider = clientComponentProvider;
        this.adEventListenerProvider = adEventListenerProvider;
        this.rawExporterProvider = rawExporterProvider;
        this.setProvider = setProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ContextProvider) contextProvider).getContext();
        // Defaults come from the static DefaultsHolder.instance rather than from a provider, and
        // go through PropertyAccessor.checkNotNull before they reach the Client.
        Defaults defaults = DefaultsHolder.instance;
        PropertyAccessor.checkNotNull(defaults);
        // Provider results are plain Objects, so each is cast to the type the Client constructor
        // expects; a provider returning another type fails here with ClassCastException.
        Executor executor = (Executor) executorProvider.get();
        ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) scheduledExecutorProvider.get();
        AdConfig adConfig = adConfigSource.getConfig();
        AdState adState = adStateSource.getState();
        UserState userState = (UserState) userProvider.get();
        TimeSource timeSource = (TimeSource) timeSourceProvider.get();
        View view = (View) viewProvider.get();
        ViewHandler modifierManager = (ViewHandler) fontProvider.get();
        CloseOnTouchHandler closeOnEveryTouchHandler = (CloseOnTouchHandler) touchHandlerProvider.get();
        SharedPreferencesFetcher sharedPreferencesFetcher = (SharedPreferencesFetcher) preferencesFetcherProvider.get();
        TrackFilter trackFilter = (TrackFilter) trackFilterProvider.get();
        // The HTTP client is read straight from the component field of the ComponentProvider
        // instead of through a get() call.
        HttpClientWrapper httpClientWrapper = (HttpClientWrapper) ((ComponentProvider) clientComponentProvider).component.httpClient;
        AdEventListener cacheChangeNotifier = (AdEventListener) adEventListenerProvider.get();
        ClientRawExporter clientRawExporter = (ClientRawExporter) rawExporterProvider.get();
        // setProvider is unwrapped through its own typed get(), which returns a raw Set passed on
        // as the client preprocessor.
        Set clientPreprocessor = ((SetProvider) setProvider).get();

        // Arguments follow the Client constructor's parameter order, so adding a dependency means
        // a new field, a constructor parameter, a lookup above and a matching argument here.
        return new Client(context, defaults, executor, scheduledExecutor, adConfig, adState, userState, timeSource,
                view, modifierManager, closeOnEveryTouchHandler, sharedPreferencesFetcher,
                httpClientWrapper, cacheChangeNotifier, clientRawExporter, clientPreprocessor);
    }
}
