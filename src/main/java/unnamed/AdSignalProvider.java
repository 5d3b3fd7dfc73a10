/*
 * Adapts the SignalProvider interface to one shared Registry. The constructor reads values from
 * AppServices.INSTANCE.config, packs them into SamplingConfig and TimingConfig messages nested
 * inside a SignalConfig, then creates or reuses the process-wide Registry and starts it. After
 * that, each signal, touch and stack-trace call is forwarded to the registry or to the
 * SignalClient it holds. Touch input arrives either as ready MotionEvents or as coordinates that
 * become a synthetic down, move and up sequence. getSignalWithTimeout waits a bounded time on the
 * client's initialisation future and maps a timeout, an execution failure or an interruption to
 * fixed string results.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AdSignalProvider implements SignalProvider {
    public final Context context;
    public final Registry adsManager;

    public AdSignalProvider(final Context context, final VersionInfo versionInfo) {
        this.context = context;
        // The casts unbox the Object returned by config.get, so each key's stored value must
        // already have the boxed type being cast to, or a ClassCastException ends construction.
        final int intValue = (int) AppServices.INSTANCE.config.get(AdConfigKeys.CLIENT_TYPE);
        // Configured 1 becomes 2, 3 becomes 4, anything else becomes 3.
        final int n = intValue == 1 ? 2 : (intValue == 3 ? 4 : 3);
        final ProtoBuilder d = SamplingConfig.newBuilder();
        final float floatValue = (float) AppServices.INSTANCE.config.get(AdConfigKeys.SAMPLING_RATE);
        // Every setter call on a builder's instance follows a copyOnWrite call on that builder.
        // The same pairing repeats for each field below, and a new field should keep it.
        d.copyOnWrite();
        ((SamplingConfig) d.instance).setRate(floatValue);
        final SamplingConfig samplingConfig = (SamplingConfig) d.build();
        final ProtoBuilder timingBuilder = TimingConfig.newBuilder();
        final boolean booleanValue = (boolean) AppServices.INSTANCE.config.get(AdConfigKeys.TIMING_ENABLED);
        timingBuilder.copyOnWrite();
        ((TimingConfig) timingBuilder.instance).setEnabled(booleanValue);
        final long longValue = (long) AppServices.INSTANCE.config.get(AdConfigKeys.TIMING_INTERVAL);
        timingBuilder.copyOnWrite();
        ((TimingConfig) timingBuilder.instance).setInterval(longValue);
        final TimingConfig timingConfig = (TimingConfig) timingBuilder.build();
        final ProtoBuilder configBuilder = SignalConfig.newBuilder();
        configBuilder.copyOnWrite();
        ((SignalConfig) configBuilder.instance).setClientType(n);
        final String r = versionInfo.version;
        configBuilder.copyOnWrite();
        ((SignalConfig) configBuilder.instance).setVersion(r);
        configBuilder.copyOnWrite();
        ((SignalConfig) configBuilder.instance).setSdkDefaults();
        final boolean booleanValue2 = (boolean) AppServices.INSTANCE.config.get(AdConfigKeys.COLLECT_SIGNALS);
        configBuilder.copyOnWrite();
        ((SignalConfig) configBuilder.instance).setCollectSignals(booleanValue2);
        final boolean booleanValue3 = (boolean) AppServices.INSTANCE.config.get(AdConfigKeys.COLLECT_TOUCHES);
        configBuilder.copyOnWrite();
        ((SignalConfig) configBuilder.instance).setCollectTouches(booleanValue3);
        final boolean booleanValue4 = (boolean) AppServices.INSTANCE.config.get(AdConfigKeys.COLLECT_STACKS);
        configBuilder.copyOnWrite();
        ((SignalConfig) configBuilder.instance).setCollectStacks(booleanValue4);
        // useDefaultTimeout is true only when DEFAULT_TIMEOUT is exactly -1. Any other value,
        // including 0, gives false.
        final boolean b = (int) AppServices.INSTANCE.config.get(AdConfigKeys.DEFAULT_TIMEOUT) == -1;
        configBuilder.copyOnWrite();
        ((SignalConfig) configBuilder.instance).setUseDefaultTimeout(b);
        // TIMEOUT_MILLIS, and INIT_TIMEOUT below, are stored as Integer and only widened to long
        // after the int cast. Casting either value straight to long would throw, because the boxed
        // value is an Integer, not a Long.
        final long longValue2 = (int) AppServices.INSTANCE.config.get(AdConfigKeys.TIMEOUT_MILLIS);
        configBuilder.copyOnWrite();
        ((SignalConfig) configBuilder.instance).setTimeoutMillis(longValue2);
        final long longValue3 = (long) AppServices.INSTANCE.config.get(AdConfigKeys.REFRESH_INTERVAL);
        configBuilder.copyOnWrite();
        ((SignalConfig) configBuilder.instance).setRefreshInterval(longValue3);
        final long longValue4 = (int) AppServices.INSTANCE.config.get(AdConfigKeys.INIT_TIMEOUT);
        configBuilder.copyOnWrite();
        ((SignalConfig) configBuilder.instance).setInitTimeout(longValue4);
        configBuilder.copyOnWrite();
        ((SignalConfig) configBuilder.instance).setSamplingConfig(samplingConfig);
        configBuilder.copyOnWrite();
        ((SignalConfig) configBuilder.instance).setTimingConfig(timingConfig);
        final boolean booleanValue5 = (boolean) AppServices.INSTANCE.config.get(AdConfigKeys.LOGGING_ENABLED);
        configBuilder.copyOnWrite();
        ((SignalConfig) configBuilder.instance).setLogging(booleanValue5);
        final SignalConfig signalConfig = (SignalConfig) configBuilder.build();
        final BackgroundExecutor executor = DefaultExecutors.BACKGROUND;
        final Registry registry;
        // The registry is a lazy singleton guarded by Registry.LOCK. The first provider creates it
        // with its own context, executor and signalConfig. Later providers reuse that instance, so
        // the config built above has no effect for them, yet each of them still calls start on it.
        synchronized (Registry.LOCK) {
            if (Registry.instance == null) {
                Registry.instance = new Registry(context, executor, signalConfig);
            }
            registry = Registry.instance;
        }
        this.adsManager = registry;
        this.adsManager.start();
    }

    @Override
    public final void injectTouchEvents(final int n, final int n2, final int n3) {
        final DisplayUtils displayUtils = ClientServices.INSTANCE.display;
        final Context context = this.context;
        final float b = DisplayUtils.toPixels(context, n);
        final float p2 = DisplayUtils.metricsToPixels(context.getResources().getDisplayMetrics(), n2);
        final long n4 = n3;
        // All three events share down time 0 and event time n3, and use actions 0 (down), 2 (move)
        // and 1 (up) in that order. Each event is recycled right after addTouchEvent returns, so
        // the registry only sees it during that call.
        final MotionEvent obtain = MotionEvent.obtain(0L, n4, 0, b, p2, 0);
        this.adsManager.addTouchEvent(obtain);
        obtain.recycle();
        final MotionEvent obtain2 = MotionEvent.obtain(0L, n4, 2, DisplayUtils.metricsToPixels(context.getResources().getDisplayMetrics(), n), DisplayUtils.metricsToPixels(context.getResources().getDisplayMetrics(), n2), 0);
        this.adsManager.addTouchEvent(obtain2);
        obtain2.recycle();
        final MotionEvent obtain3 = MotionEvent.obtain(0L, n4, 1, DisplayUtils.metricsToPixels(context.getResources().getDisplayMetrics(), n), DisplayUtils.metricsToPixels(context.getResources().getDisplayMetrics(), n2), 0);
        this.adsManager.addTouchEvent(obtain3);
        obtain3.recycle();
    }

    @Override
    public final void injectTouch(final MotionEvent motionEvent) {
        // A null event is dropped instead of being forwarded.
        if (motionEvent == null) {
            return;
        }
        this.adsManager.addTouchEvent(motionEvent);
    }

    @Override
    public final String getClickSignal(final Context context, final String s, final View view, final Activity activity) {
        return this.adsManager.getClickSignals(context, s, view);
    }

    @Override
    public final String getSignal(final Context context) {
        return this.adsManager.getSignals(context);
    }

    @Override
    public final void setStackTraces(final StackTraceElement[] a) {
        final Registry adsManager = this.adsManager;
        // Arrays.asList throws on a null array before the store is touched. The store's list is
        // cleared and refilled while holding the store's lock, so a reader that locks the same
        // store sees either the old trace or the whole new one.
        final List a2 = Arrays.asList(a);
        final StackTraceStore b = ((SignalClient) adsManager.client).stackCollector.store;
        synchronized (b) {
            final ArrayList a3 = b.elements;
            a3.clear();
            a3.addAll(a2);
        }
    }

    @Override
    public final String getVersionString(final Context context) {
        return this.adsManager.getSignals(context);
    }

    @Override
    public final void setView(final View view) {
    }

    @Override
    public final String getQuerySignal(final Context context, final String s, final View view) {
        return this.adsManager.getClickSignals(context, s, view);
    }

    @Override
    public final String getSignalWithTimeout(final Context context, final View view, final Activity activity) {
        final SignalClient client = (SignalClient) this.adsManager.client;
        final SessionTracker tracker = client.tracker;
        final MetricsLogger metrics = client.metrics;
        // Timer 4 covers the whole wait. The finally block stops it and finishes the session
        // tracker on every exit, including the rethrow path.
        final MetricsTimer timer = metrics.startTimer(4);
        try {
            timer.start();
            final ClientState state = client.state;
            final PendingResult initFuture;
            // The init future is read while holding the state's own lock.
            synchronized (state) {
                initFuture = state.initFuture;
                if (initFuture == null) {
                    throw null;
                }
            }
            // The signal task is chained onto the init future with InlineExecutor, and get waits
            // at most client.timeoutMillis. For example, with 250 configured, a result not ready
            // after 250 ms lands in the TimeoutException branch.
            return (String) FutureChain.transform(initFuture, new SignalTask(client, context, view, activity, 7), InlineExecutor.INSTANCE)
                    .get(client.timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException ex) {
            // A timeout logs metric event 57 and returns "17" without marking the timer as failed.
            metrics.logEvent(57);
            return Integer.toString(17);
        } catch (ExecutionException ex) {
            // The timer records the underlying cause when one exists and the wrapper otherwise,
            // and the caller gets "3".
            final Throwable cause = ex.getCause();
            timer.fail(cause != null ? cause : ex);
            return Integer.toString(3);
        } catch (InterruptedException ex) {
            // The interrupt flag is set again so code further up the stack can see it, and an
            // empty string is returned.
            Thread.currentThread().interrupt();
            timer.fail(ex);
            return "";
        } catch (Throwable ex) {
            // Any other throwable is recorded on the timer and rethrown unchanged.
            timer.fail(ex);
            throw ex;
        } finally {
            timer.stop();
            tracker.finish();
        }
    }
}
