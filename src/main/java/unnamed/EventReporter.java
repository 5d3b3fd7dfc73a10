/*
 * Builds reports seeded with a config's default parameters, and sends one tagged with action pecr
 * when the feature flag is on.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class EventReporter {
    public final ReportConfig config;
    public final HashMap extras;
    public final Executor executor;

    public EventReporter(ReportConfig command, ReportExecutor future) {
        config = command;
        command.getClass();
        // The defaults are copied into a new map once, at construction, so later changes to
        // defaultParams don't reach this reporter.
        extras = new HashMap<>(command.defaultParams);
        executor = future;
    }

    public final ReportBuilder build() {
        ReportBuilder client = new ReportBuilder(this);
        ((ConcurrentHashMap) client.params).putAll(extras);
        return client;
    }

    public final void reportIfEnabled() {
        // The flag value is unboxed here, so it must be non-null.
        if (!(Boolean) AppServices.instance.flags.get(AdConfigKeys.EVENT_REPORTING_ENABLED)) {
            return;
        }
        ReportBuilder client = build();
        client.addParam("action", "pecr");
        client.report();
    }
}
