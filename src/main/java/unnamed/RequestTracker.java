/*
 * Tracks a batch of result requests and the time spent on them. addAll or markStart sets the start
 * time, and track registers a request and attaches a TrackingCallback to its future. cancel marks
 * entries, and finish records the elapsed time and closes the batch. All state is guarded by this
 * instance's lock, with entries kept in insertion order.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class RequestTracker {
  public final SessionGraph storage;
  public final EventLogger logger;
  public final ResultSink sink;
  public final TimeSource clock;
  /**
   * A request put again replaces its entry but keeps its original place in iteration order.
   */
  public final LinkedHashMap entries = new LinkedHashMap();
  public final boolean enabled;
  public boolean finished;
  public long startTimeMs;
  public long durationMs;

  public RequestTracker(TimeSource clock, SessionGraph storage, EventLogger logger, ResultSink sink) {
    this.clock = clock;
    this.storage = storage;
    this.enabled = ((Boolean) AppServices.instance.flags.get(AdConfigKeys.TRACKING_ENABLED)).booleanValue();
    this.logger = logger;
    this.sink = sink;
  }

    public final synchronized void markStart() {
        // Fails with NullPointerException when no clock was given; the time itself comes from
        // SystemClock.elapsedRealtime, which does not jump when the wall clock changes.
        this.clock.getClass();
        this.startTimeMs = SystemClock.elapsedRealtime();
    }

    public final synchronized void addAll(List list) {
        this.clock.getClass();
        this.startTimeMs = SystemClock.elapsedRealtime();
        for (ResultRequest resultRequest : (List<ResultRequest>) list) {
            String token = resultRequest.token;
            if (!TextUtils.isEmpty(token)) {
                // Entries added here get status Integer.MAX_VALUE, which describeActive leaves
                // out; requests with a null or empty token are skipped.
                this.entries.put(resultRequest, new TrackedEntry(token, resultRequest.extras, Integer.MAX_VALUE, 0L, null));
            }
        }
    }

    public final synchronized void finish(ResultRequest resultRequest) {
        this.clock.getClass();
        // Measured from the last markStart or addAll; if neither ran, startTimeMs is 0 and the
        // result is the whole elapsedRealtime.
        this.durationMs = SystemClock.elapsedRealtime() - this.startTimeMs;
        if (resultRequest != null) {
            this.logger.record(resultRequest);
        }
        this.finished = true;
    }

    public final synchronized void track(AdConfig adConfig, ResultRequest resultRequest, ListenableFuture future, ResultListener responseListener) {
        SearchParams searchParams = (SearchParams) adConfig.requestInfo.params;
        this.clock.getClass();
        long startTimeMs = SystemClock.elapsedRealtime();
        String token = resultRequest.token;
        // Only a null token is skipped here, whereas addAll also skips empty tokens. The entry
        // starts at status 9, and the callback gets the start time taken above.
        if (token != null) {
            this.entries.put(resultRequest, new TrackedEntry(token, resultRequest.extras, 9, 0L, null));
            TrackingCallback callback = new TrackingCallback(this, startTimeMs, searchParams, resultRequest, token, responseListener, adConfig);
            Executor executor = Dispatchers.callbackExecutor;
            future.addListener(new TaskWrapper(future, 0, callback), executor);
        }
    }

    public final synchronized void cancel(ResultRequest resultRequest) {
        TrackedEntry trackedEntry = (TrackedEntry) this.entries.get(resultRequest);
        // Once finish has run, the status is left as it was, so isCompleted keeps answering from
        // the earlier status.
        if (trackedEntry != null && !this.finished) {
            trackedEntry.status = 8;
        }
    }

    public final synchronized String describeActive() {
        List arrayList;
        arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            TrackedEntry trackedEntry = (TrackedEntry) entry.getValue();
            if (trackedEntry.status != Integer.MAX_VALUE) {
                arrayList.add(trackedEntry.toString());
            }
        }
        // Joins the toString of each entry not at Integer.MAX_VALUE with underscores, so two such
        // entries give "A_B"; with none, the result is empty.
        return TextUtils.join("_", arrayList);
    }

    public final synchronized long getDuration() {
        return this.durationMs;
    }

    public final boolean isCompleted(ResultRequest resultRequest) {
        synchronized (this) {
            TrackedEntry trackedEntry = (TrackedEntry) this.entries.get(resultRequest);
            if (trackedEntry == null) {
                return false;
            }
            int i = trackedEntry.status;
            // True only for status 8, which in this class only cancel sets; requests never added
            // give false.
            return i == 8;
        }
    }
}
