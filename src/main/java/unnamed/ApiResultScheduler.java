/*
 * Puts an ApiRequest on the Handler of the given ApiClient's manager as a message carrying a
 * ResultCallback for the request, the manager's current request counter value and the client, then
 * returns the same request. The static registry is a set backed by a WeakHashMap, so entries hold
 * their objects only weakly.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ApiResultScheduler {
    public final ApiClient apiClient;
    public static final Set registry = Collections.newSetFromMap(new WeakHashMap<>());

    public ApiResultScheduler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public final ApiRequest enqueue(ApiRequest apiRequest) {
        // The flag can be raised here but never cleared: a request already flagged stays flagged,
        // otherwise it takes the Boolean read from BasePendingResult.j at enqueue time.
        apiRequest.flagged = apiRequest.flagged || (Boolean) BasePendingResult.j.get();

        ApiClient apiClient = this.apiClient;
        Handler handler = apiClient.manager.handler;
        handler.sendMessage(handler.obtainMessage(4, new ResultMessage(new ResultCallback(apiRequest), apiClient.manager.requestCounter.get(), apiClient)));
        return apiRequest;
    }
}
