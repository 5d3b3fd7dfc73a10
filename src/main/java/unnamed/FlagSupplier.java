/*
 * Implements many unrelated callback interfaces in one class whose varying behavior is chosen by
 * the int kind passed to the constructor. Shared instances for several kinds are exposed as static
 * constants. Only getFlagValue branches on kind, returning a measurement flag value. The other
 * instance methods have fixed bodies: no-ops, constant results or throws, such as a cue parser
 * factory that supports no format. Three static helpers stand apart: one grows a repeated field
 * copy-on-write, one builds and connects an ad service client, and one reads a JSON string array.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FlagSupplier implements Startable, TimestampMapper, CloseHandler, TrackOutputSink, CueParserFactory, InstanceFactory, ResultContinuation, ValueSupplier, Action, EventHandler, StateObserver {
    public final int kind;

    public FlagSupplier(int i) {
        this.kind = i;
    }

    @Override
    public void close() {
    }

    @Override
    public Object extractValue(Configuration2 configuration2) {
        return AnalyticsConnectorRegistrar.zza(configuration2);
    }

    @Override
    public Object getFlagValue() {
        int i = this.kind;
        switch (i) {
            case 15: {
                FeatureFlagValues values = (FeatureFlagValues) FeatureFlags.INSTANCE.holder.value;
                // Kinds 15 and 17 return the Boolean held by a static FLAG, boxed again as Object.
                boolean enabled = (Boolean) FeatureFlagValues.FLAG.get();
                return enabled;
            }
            case 17: {
                ServiceFlagValues values = (ServiceFlagValues) ServiceFlags.INSTANCE.holder.value;
                boolean enabled = (Boolean) ServiceFlagValues.FLAG.get();
                return enabled;
            }
            case 18: {
                List flags = FlagRegistry.flags;
                FlagStore.INSTANCE.get();
                // Each non-boolean case first touches FlagRegistry.flags and
                // FlagStore.INSTANCE.get(). It then builds a flag from a number, a name and a
                // value of the flag's type, and returns what get() yields. Kinds 18, 27 and 28
                // yield Strings.
                return (String) FlagFactory.INSTANCE.stringFlag(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update", "gclid,gbraid,gad_campaignid").get();
            }
            case 24: {
                List flags = FlagRegistry.flags;
                FlagStore.INSTANCE.get();
                // The Long is narrowed with an int cast and boxed as Integer, so kind 24 returns
                // an Integer while the default branch returns a Long. The value 10000 fits in an
                // int unchanged.
                return (int) ((Long) FlagFactory.INSTANCE.longFlag("measurement.upload.max_conversions_per_day", 68, 10000L).get()).longValue();
            }
            case 27: {
                List flags = FlagRegistry.flags;
                FlagStore.INSTANCE.get();
                return (String) FlagFactory.INSTANCE.stringFlag(16, "measurement.sgtm.google_signal.url", "https://app-measurement.com/s/d").get();
            }
            case 28: {
                List flags = FlagRegistry.flags;
                FlagStore.INSTANCE.get();
                return (String) FlagFactory.INSTANCE.stringFlag(45, "measurement.sgtm.upload.backoff_http_codes", "404,429,503,504").get();
            }
            // Kinds without their own case, including 1, 7, 10, 20 and 29 among the constants
            // below, all end up here.
            default: {
                List flags = FlagRegistry.flags;
                FlagStore.INSTANCE.get();
                return (Long) FlagFactory.INSTANCE.longFlag("measurement.monitoring.sample_period_millis", 29, 86400000L).get();
            }
        }
    }

    @Override
    public void onDestroy() {
        int i = this.kind;
    }

    @Override
    public void onEvent(Object event) {
        // The cast happens before execute, so an event that is not an EventTarget throws
        // ClassCastException on the calling thread. Otherwise the work is handed to
        // AdExecutors.background with kind 2.
        AdExecutors.background.execute(new CallbackRunnable((EventTarget) event, 2));
    }

    @Override
    public void flush() {
        // flush, createTrackGroup and setListener all reject calls with
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public TrackWriter createTrackGroup(int i, int i1) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setListener(TimeBase timeBase) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean supportsFormat(FormatInfo format) {
        // Returns false for every format, which matches createParser throwing for any format.
        return false;
    }

    @Override
    public void start() {
    }

    @Override
    public int getCueReplacementBehavior(FormatInfo format) {
        return 1;
    }

    @Override
    public CueParser createParser(FormatInfo format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public long seekToUs(long pos) {
        // Identity mapping: a seek to pos reports pos as the position reached.
        return pos;
    }

    @Override
    public ResultTask parseResult(Object result) {
        Bundle bundle = (Bundle) result;
        int version = MessagingRpc.version;
        // A null bundle and a bundle containing the "google.messenger" key both yield a task
        // holding null. Any other bundle becomes the task's value.
        return bundle != null && bundle.containsKey("google.messenger") ? ResultTasks.forValue(null) : ResultTasks.forValue(bundle);
    }

    /**
     * Returns the list stored at a field offset of message, replacing an immutable list with a
     * mutable copy first. The stored object must be a RepeatedField that is also a
     * BaseRepeatedField, because the mutability check casts to it.
     */
    public static final RepeatedField getRepeatedField(long offset, Object message) {
        RepeatedField list = (RepeatedField) UnsafeAccess.getObject(offset, message);
        if (!((BaseRepeatedField) list).mutable) {
            int listLength = list.size();
            // The new capacity is twice the size, or 10 for an empty list; for example, a
            // 3-element list gets capacity 6. The copy is written back, so later calls find it
            // mutable and return it directly.
            list = list.copyWithCapacity(listLength == 0 ? 10 : listLength + listLength);
            UnsafeAccess.putObject(offset, message, list);
        }
        return list;
    }

    public static final ServiceResult initRegistry(Context context, AdLoadCallback adLoadCallback) {
        // The same ListenerHub is shared by the returned result, the connection callback and the
        // failure handler.
        ListenerHub listener = new ListenerHub(context, 11);
        ServiceResult emittable = new ServiceResult(listener);
        ConnectionCallback factory = new ConnectionCallback(listener, adLoadCallback, emittable, 14, false);
        ConnectionFailedHandler reason = new ConnectionFailedHandler(listener, 1, emittable);
        // client is assigned and connect() is called while listener.lock is held. Any code that
        // synchronizes on that lock therefore waits until the client is set and the connect call
        // has returned.
        synchronized (listener.lock) {
            // The client is given the looper of the AdServices thread rather than one from the
            // caller.
            AdServiceClient service = new AdServiceClient(context, AdServices.INSTANCE.threads.getLooper(), factory, reason, 0);
            listener.client = service;
            service.connect();
            return emittable;
        }
    }

    public static final void readStringList(String key, JSONObject json) throws JSONException {
        // optJSONArray yields null for a missing key or a non-array value, and then nothing is
        // read.
        JSONArray jsonArray = json.optJSONArray(key);
        if (jsonArray != null) {
            int length = jsonArray.length();
            ArrayList objectList = new ArrayList(length);
            for (int i = 0; i < length; i = i + 1) {
                // getString may throw JSONException, which propagates to the caller as the
                // signature declares.
                objectList.add(jsonArray.getString(i));
            }
            Collections.unmodifiableList(objectList);
        }
    }

    private final void reset() {
    }

    private final void release() {
    }

    public static final FlagSupplier SUPPLIER_1 = new FlagSupplier(1);

    public static final FlagSupplier SUPPLIER_7 = new FlagSupplier(7);

    public static final FlagSupplier SUPPLIER_10 = new FlagSupplier(10);

    public static final FlagSupplier SUPPLIER_15 = new FlagSupplier(15);

    public static final FlagSupplier SUPPLIER_17 = new FlagSupplier(17);

    public static final FlagSupplier SUPPLIER_18 = new FlagSupplier(18);

    public static final FlagSupplier SUPPLIER_20 = new FlagSupplier(20);

    public static final FlagSupplier SUPPLIER_24 = new FlagSupplier(24);

    public static final FlagSupplier SUPPLIER_27 = new FlagSupplier(27);

    public static final FlagSupplier SUPPLIER_28 = new FlagSupplier(28);

    public static final FlagSupplier SUPPLIER_29 = new FlagSupplier(29);
}
