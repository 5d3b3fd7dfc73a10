/*
 * Prefetch handler that accepts requests carrying a search request with a payload. For each one it
 * runs a PrefetchTask on the given executor and returns that task's future.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class SearchPrefetchHandler implements SearchPrefetcher {
    public final Context context;
    public final RequestFactory requestFactory;
    public final Executor executor;
    public final ResultStore store;
    public final SettingsReader settings;
    public final Transform logger;
    public final ConfigProvider config;

    public SearchPrefetchHandler(RequestFactory requestFactory, Context context, Executor executor, ResultStore store, SettingsReader settings, Transform logger, ConfigProvider config) {
        this.context = context;
        this.requestFactory = requestFactory;
        this.executor = executor;
        this.store = store;
        this.settings = settings;
        this.logger = logger;
        this.config = config;
    }

    @Override
    public final boolean canHandle(AdConfig adConfig, ResultRequest request) {
        SearchRequest searchRequest = request.searchRequest;
        // Both searchRequest and its payload must be non-null; adConfig plays no part in the
        // check.
        return searchRequest != null && searchRequest.payload != null;
    }

    @Override
    public final ListenableFuture handle(AdConfig adConfig, ResultRequest request) {
        // The task receives this handler, whose public fields give it the context, request
        // factory, store, settings and config held here.
        return AsyncUtils.submit(DispatchMode.IMMEDIATE, new PrefetchTask(5, this, adConfig, request), executor);
    }
}
