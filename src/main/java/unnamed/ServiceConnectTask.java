/*
 * Connects to the service client held by a RewardedCallbackHolder. connect first calls prepare
 * with the explicit flag, then wraps the context in a WrappedObject and calls initWithContext in
 * mode 0 or showWithContext in any other mode. getTaskHandle returns the stored ResultRequest in
 * every mode.
 */
package unnamed;

import android.content.Context;

public final class ServiceConnectTask implements ConnectionTask {
    public final RewardedCallbackHolder holder;
    public final ResultRequest taskHandle;
    public final int mode;

    public ServiceConnectTask(TaskSource source, RewardedCallbackHolder holder, ResultRequest resultRequest, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.taskHandle = resultRequest;
    }

    @Override
    public ResultRequest getTaskHandle() {
        switch(this.mode) {
            case 0:
            default:
                return this.taskHandle;
        }
    }

    @Override
    public void connect(boolean explicit, Context context, ConnectCallback callback) throws ConnectionTaskException {
        switch(this.mode) {
            case 0:
                try {
                    ServiceClient client = (ServiceClient) this.holder.client;
                    client.prepare(explicit);
                    try {
                        client.service.initWithContext(new WrappedObject(context));
                        return;
                    } catch (Throwable t) {
                        // Any throwable from the service call, errors included, is wrapped here.
                        // The catch below rethrows it as a ConnectionTaskException carrying the
                        // original throwable as its cause, so callers deal with one checked
                        // exception type.
                        throw new ServiceCallException(t);
                    }
                } catch (ServiceCallException e) {
                    throw new ConnectionTaskException(e.getCause());
                }

            default:
                try {
                    ServiceClient client = (ServiceClient) this.holder.client;
                    client.prepare(explicit);
                    try {
                        client.service.showWithContext(new WrappedObject(context));
                        return;
                    } catch (Throwable t) {
                        throw new ServiceCallException(t);
                    }
                } catch (ServiceCallException e) {
                    throw new ConnectionTaskException(e.getCause());
                }
        }
    }
}
