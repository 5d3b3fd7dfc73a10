/*
 * get returns either the future of a submitted ReportTask or a new Report, depending on the kind
 * that each constructor fixes. Both paths pull their inputs from the injected providers on every
 * call, so nothing is cached here beyond what those providers keep. The task path compares a
 * stored setting with a digest and checks a timestamp's age to choose between the two ReportTask
 * modes.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

public final class ReportProvider implements ProviderFactory {

    // 0: loads through a ReportTask, 1: builds a Report
    public final int kind;
    public final Provider sourceProvider;
    public final ConfigProvider configProvider;
    public final Provider extraProvider;
    public final Provider contextProvider;

    public ReportProvider(
            final MemoizedProvider sourceProvider,
            final ConfigProvider configProvider,
            final ContextProvider contextProvider,
            final MemoizedProvider extraProvider) {
        this.kind = 1;
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.extraProvider = extraProvider;
    }

    /**
     * For kind 0, sourceProvider must yield a ReportTaskInput. contextProvider must be a
     * ContextProvider at runtime despite its declared type. extraProvider must yield a non-null
     * Long timestamp in milliseconds, or get fails on the casts or the unboxing.
     */
    public ReportProvider(
            final Provider sourceProvider, final Provider contextProvider,
            final ConfigProvider configProvider, final Provider extraProvider) {
        this.kind = 0;
        this.sourceProvider = sourceProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.extraProvider = extraProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                ReportTaskInput taskInput = (ReportTaskInput) this.sourceProvider.get();
                Context context = (Context) ((ContextProvider) this.contextProvider).getContext();
                RequestConfig config = (RequestConfig) this.configProvider.get();
                long timestampValue = (Long) this.extraProvider.get();

                TaskRunner taskRunner = TaskRunners.runner;
                PropertyAccessor.validate(taskRunner);

                int minimumVersionId = -1;
                ListenableFuture result;
                final SettingKey versionKey = AdConfigKeys.versionKey;
                final AppServices services = AppServices.instance;
                final int storedVersionHash = (Integer) services.settings.read(versionKey);

                // Mode 1 needs both conditions. First, the stored value is -1 or its decimal form
                // equals the hex digest of config.sourceField. Second, the timestamp is younger
                // than the stored maximum age. Example: a timestamp 2,000 ms old with a maximum of
                // 5,000 submits mode 1, while one 6,000 ms old falls through to mode 0.
                if (storedVersionHash == minimumVersionId
                        || Integer.toString(storedVersionHash).equals(
                                Digests.hexString(Digests.digest(config.sourceField)))) {
                    long currentTime = System.currentTimeMillis();
                    int maxCacheAge = (Integer) services.settings.read(AdConfigKeys.maxAgeKey);
                    if (currentTime - timestampValue < maxCacheAge) {
                        ReportTask initializerTask = new ReportTask(taskInput, context, 1);
                        result = taskRunner.submit(initializerTask);
                        PropertyAccessor.validate(result);
                        return result;
                    }
                }

                ReportTask loaderTask = new ReportTask(taskInput, context, 0);
                result = taskRunner.submit(loaderTask);
                PropertyAccessor.validate(result);
                return result;

            default:
                return createReport();

        }

    }

    /**
     * Serves kind 1, where extraProvider must yield a ReportLogger; each provider is called once
     * per Report built.
     */
    public Report createReport() {
        final ReportInput input = (ReportInput) this.sourceProvider.get();
        final RequestConfig config = (RequestConfig) this.configProvider.get();
        final Context context = (Context) ((ContextProvider) this.contextProvider).getContext();
        final ReportLogger logger = (ReportLogger) this.extraProvider.get();
        return new Report(input, config, context, logger);
    }

}
