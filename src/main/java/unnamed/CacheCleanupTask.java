/*
 * Runs one callback on a batch's reporter handler, passing the batch's entries map: kind 0 calls
 * handleAdded, and any other kind calls handleRemoved.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheCleanupTask implements Runnable {

    public final int kind;
    public final ReportBatch target;

    public CacheCleanupTask(ReportBatch target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Both branches cast reporter to EventReporter and entries to ConcurrentHashMap.
            case 0 -> ((EventReporter)target.reporter).handler.handleAdded((ConcurrentHashMap)target.entries);
            default -> ((EventReporter)target.reporter).handler.handleRemoved((ConcurrentHashMap)target.entries);
        }
    }
}
