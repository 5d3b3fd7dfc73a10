/*
 * Callable holding the dependencies for a NativeJavascriptExecutor; call creates that executor and
 * starts loading its engine in the background, returning before loading finishes. The loader runs
 * on ExecutorPool.BACKGROUND, its result goes through DispatchFunction(2, obj) on the executor's
 * own Executor, and the chained future is both stored in engineFuture and handed to FutureMonitor
 * under a fixed label on ExecutorPool.CALLBACK.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class JavascriptEngineInitializer implements Callable {

    public final Context context;
    public final Executor executor;
    public final ConfigReader configReader;
    public final DeviceInfo deviceInfo;
    public final PatCallback patCallback;
    public final StateStore stateStore;
    public final RequestSender requestSender;
    public final Reporter reporter;
    public final Tracker tracker;
    public final EventLogger logger;
    public final TimeSource timer;

    public JavascriptEngineInitializer(Context context, Executor executor, ConfigReader configReader, DeviceInfo deviceInfo, PatCallback patCallback, StateStore stateStore, RequestSender requestSender, Reporter reporter, Tracker tracker, EventLogger logger, TimeSource timer) {
        this.context = context;
        this.executor = executor;
        this.configReader = configReader;
        this.deviceInfo = deviceInfo;
        this.patCallback = patCallback;
        this.stateStore = stateStore;
        this.requestSender = requestSender;
        this.reporter = reporter;
        this.tracker = tracker;
        this.logger = logger;
        this.timer = timer;
    }

    @Override
    public final Object call() {
        NativeJavascriptExecutor obj = new NativeJavascriptExecutor(this);

        // Setup happens while holding the new executor's monitor, so anything else synchronizing
        // on that object waits until engineFuture has been assigned.
        synchronized (obj) {
            // The flag value is read once per call and passed to the loader as its last argument.
            String extra = (String) FlagRegistry.INSTANCE.reader.get(Flags.JS_ENGINE_CONFIG);
            ConfigReader configReader = obj.configReader;
            PatCallback patCallback = obj.patCallback;
            Tracker tracker = obj.tracker;
            Context context = obj.context;
            EventLogger logger = obj.logger;
            DeviceInfo deviceInfo = obj.deviceInfo;
            Reporter reporter = obj.reporter;

            JavascriptEngineLoader origin = new JavascriptEngineLoader(context, configReader, deviceInfo, patCallback, tracker, logger, reporter, extra);
            FutureMonitor.monitor(obj.engineFuture = FutureUtils.then(FutureUtils.submit(origin, ExecutorPool.BACKGROUND), new DispatchFunction(2, obj), obj.executor),
                    "NativeJavascriptExecutor.initializeEngine", ExecutorPool.CALLBACK);
        }
        return obj;
    }
}
