/*
 * Runnable that drives a KeepAliveManager's state machine. Kind 0 moves the manager to
 * DISCONNECTED and shuts the transport down, and any other kind advances the ping cycle. State is
 * read and changed while holding the manager's monitor. Transport calls are made only after that
 * monitor is released, guided by a flag computed inside it.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class KeepAliveTask implements Runnable {
    public final int kind;
    public final KeepAliveManager connection;

    public KeepAliveTask(KeepAliveManager connection, int kind) {
        this.kind = kind;
        this.connection = connection;
    }

    private final void markDisconnectedIfIdle() {
        KeepAliveManager keepAliveManager;
        boolean stateChanged;

        synchronized (this.connection) {
            keepAliveManager = this.connection;
            // Only a run that finds a state other than DISCONNECTED shuts the transport down.
            // Later runs see DISCONNECTED and do nothing.
            if (keepAliveManager.state != KeepAliveState.DISCONNECTED) {
                keepAliveManager.state = KeepAliveState.DISCONNECTED;
                stateChanged = true;
            } else {
                stateChanged = false;
            }
        }

        if (stateChanged) {
            ((ConnectionTransport) keepAliveManager.transport.delegate)
                    .shutdown(LogLevelSource.UNAVAILABLE.withDescription("Keepalive failed. The connection is likely gone"));
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                markDisconnectedIfIdle();
                return;
            default:
                boolean shouldSendPing;

                synchronized (this.connection) {
                    KeepAliveManager keepAliveManager = this.connection;
                    // pingFuture is cleared on every ping run and is set again only in the delayed
                    // branch.
                    keepAliveManager.pingFuture = null;

                    // From PING_SCHEDULED, the ping goes out and an idle timeout of
                    // idleTimeoutNanos is armed. From PING_DELAYED, the ping is pushed back by the
                    // part of pingDelayNanos not yet elapsed; a 30 s delay with 12 s on the
                    // stopwatch reschedules it after 18 s. Other states send nothing.
                    if (keepAliveManager.state == KeepAliveState.PING_SCHEDULED) {
                        keepAliveManager.state = KeepAliveState.PING_SENT;
                        keepAliveManager.idleTimeoutFuture =
                                keepAliveManager.scheduler
                                        .schedule(
                                                keepAliveManager.idleTimeoutTask,
                                                keepAliveManager.idleTimeoutNanos,
                                                TimeUnit.NANOSECONDS);
                        shouldSendPing = true;
                    } else if (keepAliveManager.state == KeepAliveState.PING_DELAYED) {
                        keepAliveManager.pingFuture =
                                keepAliveManager.scheduler
                                        .schedule(
                                                keepAliveManager.pingTask,
                                                keepAliveManager.pingDelayNanos - keepAliveManager.stopwatch.read(),
                                                TimeUnit.NANOSECONDS);
                        keepAliveManager.state = KeepAliveState.PING_SCHEDULED;
                        shouldSendPing = false;
                    } else {
                        shouldSendPing = false;
                    }
                }

                if (shouldSendPing) {
                    // The ping is sent outside the synchronized block, based on the decision taken
                    // inside it.
                    TransportPinger pinger = this.connection.transport;
                    ((ConnectionTransport) pinger.delegate).sendPing(new PingCallback(pinger), DirectExecutor.INSTANCE);
                }
        }
    }
}
