/*
 * Receives an adapter's initialization result over Binder and records it. dispatchTransaction maps
 * code 2 to onAdapterReady, and code 3 with an error string to onAdapterFailed. Both handlers run
 * under the shared lock. Each stores the outcome and the elapsed time since startTimeMillis on the
 * initializer, then updates its adapter loader, signals provider and config provider, and finally
 * resolves resultCallback with TRUE or FALSE.
 */
package unnamed;

import android.os.Parcel;
import android.os.SystemClock;

import java.util.Objects;

public final class AdapterInitCallbackStub extends RemoteStubBase implements AdapterInitListener {
    public final ResultFuture resultCallback;
    public final AdapterStatusBuilder adapterRecord;
    public final MobileAdsInitializer logger;
    public final String adapterName;
    public final Object lock;
    public final long startTimeMillis;

    public AdapterInitCallbackStub(long startTimeMillis, Object lock, String adapterName, ResultFuture resultCallback, MobileAdsInitializer initializer, AdapterStatusBuilder adapterInfo) {
        super("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");

        this.lock = lock;
        this.adapterName = adapterName;
        this.startTimeMillis = startTimeMillis;
        this.adapterRecord = adapterInfo;
        this.resultCallback = resultCallback;
        // A null initializer is rejected here with a NullPointerException, because both handlers
        // dereference it.
        Objects.requireNonNull(initializer);
        this.logger = initializer;
    }

    public final void onAdapterReady() {
        // Holding the caller-supplied lock makes the status writes and the future resolution one
        // step for any code that uses the same lock.
        synchronized (this.lock) {
            MobileAdsInitializer logger = this.logger;
            String adapterName = this.adapterName;
            long startTime = this.startTimeMillis;
            AdsServices.instance.clock.getClass();
            // Elapsed milliseconds, narrowed to int: a start of 1000 read at 1350 records 350.
            // startTimeMillis must come from elapsedRealtime for the difference to mean anything.
            logger.putAdapterStatus(adapterName, (int) (SystemClock.elapsedRealtime() - startTime), "", true);
            logger.adapterLoader.markReady(adapterName);
            logger.signalsProvider.onInitialized(adapterName);
            ConfigProvider configProvider = logger.configProvider;
            AdapterStatusBuilder adapterInfo = this.adapterRecord;
            adapterInfo.setSuccess(true);
            configProvider.update(adapterInfo.build());
            // Resolution comes last, so a waiter on the future finds the status already stored.
            this.resultCallback.resolve(Boolean.TRUE);
        }
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i == 2) {
            onAdapterReady();
        } else if (i != 3) {
            return false;
        } else {
            String errorMessage = parcel.readString();
            ParcelUtils.finishReading(parcel);
            onAdapterFailed(errorMessage);
        }
        parcel2.writeNoException();
        return true;
    }

    public final void onAdapterFailed(String errorMessage) {
        synchronized (this.lock) {
            MobileAdsInitializer logger = this.logger;
            String adapterName = this.adapterName;
            long startTime = this.startTimeMillis;
            AdsServices.instance.clock.getClass();
            logger.putAdapterStatus(adapterName, (int) (SystemClock.elapsedRealtime() - startTime), errorMessage, false);
            // Loader and signals get a fixed reason string. The adapter's own message is kept only
            // in the status and the record.
            logger.adapterLoader.markFailed(adapterName, "error");
            logger.signalsProvider.onFailed(adapterName, "error");
            ConfigProvider configProvider = logger.configProvider;
            AdapterStatusBuilder adapterInfo = this.adapterRecord;
            adapterInfo.setErrorMessage(errorMessage);
            adapterInfo.setSuccess(false);
            configProvider.update(adapterInfo.build());
            this.resultCallback.resolve(Boolean.FALSE);
        }
    }
}
