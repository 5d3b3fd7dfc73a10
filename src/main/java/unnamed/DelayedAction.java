/*
 * A Runnable that dispatches on its kind to one of two static ConfigSync jobs, so one class can be
 * queued for either job.
 */
package unnamed;

/**
 * Sync jobs run on ConfigSync.syncExecutor: kind 2 fetches and applies the server's values
 * (ConfigSync.syncFromServer), kind 3 uploads the local journal (ConfigSync.uploadConfigs).
 */
public final class DelayedAction implements Runnable {

    public final int kind;

    public DelayedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // A kind other than 2 or 3 matches no case and does nothing.
            case 2:
                ConfigSync.syncFromServer();
                break;
            case 3:
                ConfigSync.uploadConfigs();
                break;
        }
    }
}
