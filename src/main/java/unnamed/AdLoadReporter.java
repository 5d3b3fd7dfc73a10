/*
 * Turns a finished task into a telemetry record and posts it to the coordinator's handler.
 * reportResult first requires a connected coordinator, a root config that is absent or enabled,
 * and a session for the key whose client is a BaseServiceClient. It then takes timing and limits
 * from the root config, which a per-connection rule from findMatchingRule can narrow. Finally it
 * maps the task outcome to a status code and reason. The timeoutMs field serves as the wall-clock
 * start written into the record, and startTimeMs as the elapsedRealtime reference for latency.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

public final class AdLoadReporter implements CompletionListener {
    public final ApiCoordinator client;
    public final long timeoutMs;
    public final int clientId;
    public final long startTimeMs;
    public final ApiKey key;

    public AdLoadReporter(ApiCoordinator client, int clientId, ApiKey key, long timeoutMs, long startTimeMs) {
        this.client = client;
        this.clientId = clientId;
        this.key = key;
        this.timeoutMs = timeoutMs;
        this.startTimeMs = startTimeMs;
    }

    /**
     * Returns the connection's rule only if it exists, is enabled, lets the id through, and the
     * session's invocationCount is still below maxCalls; otherwise null. When includedMethods is
     * set, the id must appear in it and excludedMethods is never consulted. For example,
     * includedMethods {3, 7} with id 5 gives null.
     */
    public static TelemetryConfig findMatchingRule(ApiClientSession session, BaseServiceClient serviceClient, int id) {
        TelemetryConfig rule = null;
        ConnectionInfo holder = serviceClient.connectionInfo;
        if (holder != null) {
            rule = holder.telemetryConfig;
        }
        if (rule != null) {
            if (!rule.enabled)
                return null;

            if (rule.includedMethods != null) {
                boolean found = false;
                for (int val : rule.includedMethods)
                    if (val == id)
                        found = true;
                if (!found)
                    return null;
            } else if (rule.excludedMethods != null) {
                for (int val : rule.excludedMethods)
                    if (val == id)
                        return null;
            }
            // The cap is exclusive: with maxCalls 100, a session already at 100 invocations gets
            // null.
            if (session.invocationCount >= rule.maxCalls)
                return null;
            return rule;
        }
        return null;
    }

    @Override
    public final void reportResult(TaskHandle task) {
        boolean timingEnabled;
        ApiCoordinator apiCoordinator = this.client;
        if (!apiCoordinator.isConnected()) {
            return;
        }
        EventPayload eventPayload = EventPayload.getInstance();
        RootTelemetryConfig rootConfig = (RootTelemetryConfig) eventPayload.config;
        // A missing root config means built-in defaults, while a present but disabled one
        // suppresses the report entirely.
        if (rootConfig == null || rootConfig.enabled) {
            ApiKey apiKey = this.key;
            ApiClientSession session = (ApiClientSession) apiCoordinator.sessions.get(apiKey);
            if (session == null) {
                return;
            }
            ApiClient apiClient = session.client;
            if (apiClient instanceof BaseServiceClient) {
                BaseServiceClient serviceClient = (BaseServiceClient) apiClient;
                long startTime = this.timeoutMs;
                boolean ruleTiming = true;
                // A nonpositive value in timeoutMs means no start time is known, so timing can
                // never be switched on.
                boolean hasStartTime = startTime > 0L;
                int serviceId = serviceClient.serviceId;
                int maxCalls;
                int batchPeriod;
                int version;
                if (rootConfig != null) {
                    timingEnabled = hasStartTime & rootConfig.timingEnabled;
                    batchPeriod = rootConfig.batchPeriod;
                    maxCalls = rootConfig.maxCalls;
                    version = rootConfig.version;
                    // The rule is consulted only once connection info exists and the client is not
                    // still connecting. If no rule matches, nothing is reported. A matching rule
                    // replaces the timing flag and maxCalls, but batchPeriod and version stay as
                    // the root config set them.
                    if (serviceClient.connectionInfo != null && !serviceClient.isConnecting()) {
                        TelemetryConfig rule = findMatchingRule(session, serviceClient, this.clientId);
                        if (rule == null) {
                            return;
                        }
                        if (rule.timingEnabled) {
                            if (startTime <= 0L) {
                                ruleTiming = false;
                            }
                        } else {
                            ruleTiming = false;
                        }
                        timingEnabled = ruleTiming;
                        maxCalls = rule.maxCalls;
                    }
                } else {
                    // Defaults when no root config exists: batch period 5000, version 0, max calls
                    // 100, and timing whenever a start time is present.
                    timingEnabled = hasStartTime;
                    batchPeriod = 5000;
                    version = 0;
                    maxCalls = 100;
                }
                int statusCode;
                int reason = 0;
                int latency = -1;
                // Outcome mapping: success gives 0 with reason 0; a canceled task gives 100 with
                // -1; an ApiError gives its status code, with the outcome's s value as the reason
                // or -1 if there is no outcome; any other failure gives 101 with -1.
                if (task.isSuccessful()) {
                    statusCode = 0;
                } else if (task.canceled) {
                    reason = -1;
                    statusCode = 100;
                } else {
                    Exception exception = task.getException();
                    if (exception instanceof ApiError) {
                        Status status = ((ApiError) exception).status;
                        statusCode = status.r;
                        ConnectionOutcome outcome = status.u;
                        if (outcome != null) {
                            reason = outcome.s;
                        } else {
                            reason = -1;
                        }
                    } else {
                        reason = -1;
                        statusCode = 101;
                    }
                }
                long endTime;
                // Latency is elapsedRealtime minus startTimeMs, narrowed to int. With timing off,
                // the start and end times become 0 and latency stays -1.
                if (timingEnabled) {
                    long elapsedStart = this.startTimeMs;
                    endTime = System.currentTimeMillis();
                    latency = (int) (SystemClock.elapsedRealtime() - elapsedStart);
                } else {
                    startTime = 0L;
                    endTime = 0L;
                }
                int clientId = this.clientId;
                InvocationRecord record = new InvocationRecord(clientId, statusCode, reason, startTime, endTime, null, null, serviceId, latency);
                TelemetryMessage message = new TelemetryMessage(record, version, batchPeriod, maxCalls);
                Handler handler = apiCoordinator.handler;
                // The record is sent with message code 18, so it is processed on the handler's
                // thread rather than here.
                handler.sendMessage(handler.obtainMessage(18, message));
            }
        }
    }
}
