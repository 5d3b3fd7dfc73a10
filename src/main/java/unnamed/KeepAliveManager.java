/*
 * Tracks keep-alive pinging for a transport as a state machine held in state, and every method
 * holds the instance lock. The stopwatch marks the last data activity. onTransportActive schedules
 * pingTask to fire pingDelayNanos after that mark. onDataActivity resets the mark and reschedules
 * after an outstanding ping. onTransportIdle moves pending pings back to IDLE. The ping and
 * idle-timeout bodies are KeepAliveTask instances wrapped in LoggingRunnable, and pingFuture and
 * idleTimeoutFuture hold their scheduled runs.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class KeepAliveManager {

	public ScheduledFuture idleTimeoutFuture;
	public ScheduledFuture pingFuture;
	public KeepAliveState state;
	public final LoggingRunnable idleTimeoutTask = new LoggingRunnable(new KeepAliveTask(this, 0));
	public final LoggingRunnable pingTask = new LoggingRunnable(new KeepAliveTask(this, 1));
	public final PingTransport transport;
	public final ScheduledExecutorService scheduler;
	public final Stopwatch stopwatch;
	public final long pingDelayNanos;
	public final long idleTimeoutNanos;

	public KeepAliveManager(PingTransport transport, ScheduledExecutorService scheduler,
			long keepAliveDelayNanos, long keepAliveTimeoutNanos) {

		Stopwatch stopwatch = new Stopwatch();
		state = KeepAliveState.IDLE;

		this.transport = transport;
		HashUtils.checkNotNull(scheduler, "scheduler");
		this.scheduler = scheduler;
		this.stopwatch = stopwatch;
		this.pingDelayNanos = keepAliveDelayNanos;
		this.idleTimeoutNanos = keepAliveTimeoutNanos;

		// Resetting and then starting the stopwatch makes construction count as the last activity.
		this.stopwatch.isRunning = false;
		this.stopwatch.start();
	}

	public final synchronized void onDataActivity() {
		stopwatch.isRunning = false;
		stopwatch.start();

		KeepAliveState state = this.state;
		KeepAliveState keepAliveState = KeepAliveState.PING_SCHEDULED;

		if (state == keepAliveState) {
			// A ping is already scheduled, so only the state changes and the existing pingFuture
			// is kept.
			this.state = KeepAliveState.PING_DELAYED;
		} else if (state == KeepAliveState.PING_SENT || state == KeepAliveState.IDLE_AND_PING_SENT) {
			// Activity arrived while a ping is outstanding: cancel the pending timeout and reschedule the ping.
			ScheduledFuture scheduledFuture = this.idleTimeoutFuture;
			if (scheduledFuture != null) {
				scheduledFuture.cancel(false);
			}
			// After activity, an idle transport with a ping outstanding goes back to IDLE, and no
			// new ping is scheduled.
			if (this.state == KeepAliveState.IDLE_AND_PING_SENT) {
				this.state = KeepAliveState.IDLE;
				return;
			}
			this.state = KeepAliveState.PING_SCHEDULED;
			// The full pingDelayNanos applies here because the stopwatch was just restarted above.
			HashUtils.checkState(
					"There should be no outstanding pingFuture", this.pingFuture == null);
			this.pingFuture = this.scheduler.schedule(
					this.pingTask, this.pingDelayNanos, TimeUnit.NANOSECONDS);
		}
	}

	public final synchronized void onTransportActive() {
		KeepAliveState state = this.state;
		if (state == KeepAliveState.IDLE) {
			this.state = KeepAliveState.PING_SCHEDULED;
			// If a pingFuture is still set, it is kept and no second ping is scheduled.
			if (this.pingFuture == null) {
				ScheduledExecutorService scheduledExecutorService = this.scheduler;
				LoggingRunnable pingRunnable = this.pingTask;
				long delayNanos = this.pingDelayNanos;
				Stopwatch stopwatch = this.stopwatch;
				TimeUnit timeUnit = TimeUnit.NANOSECONDS;
				// The delay counts from the last activity: with a 10 s ping delay and 4 s elapsed,
				// the ping runs in 6 s, and a negative result makes the executor run it at once.
				this.pingFuture = scheduledExecutorService.schedule(
						pingRunnable, delayNanos - stopwatch.elapsedNanos(), timeUnit);
				return;
			}
			return;
		}
		// An outstanding ping on an idle transport becomes a plain outstanding ping, and other
		// states are left unchanged.
		if (state == KeepAliveState.IDLE_AND_PING_SENT) {
			this.state = KeepAliveState.PING_SENT;
		}
	}

	public final synchronized void onTransportIdle() {
		// An idle transport needs no pings: a scheduled or delayed ping is dropped, and an
		// outstanding one is remembered.
		if (this.state == KeepAliveState.PING_SCHEDULED || this.state == KeepAliveState.PING_DELAYED) {
			this.state = KeepAliveState.IDLE;
		} else if (this.state == KeepAliveState.PING_SENT) {
			this.state = KeepAliveState.IDLE_AND_PING_SENT;
		}
	}
}
