/*
 * Guards ads SDK initialization with initializationStarted and keeps per-adapter statuses in a
 * concurrent map. On the full path, initialize starts the adapter loader and signals provider,
 * hooks InitStep listeners to initializationFuture, schedules a timeout InitStep and waits for the
 * adapter status serialization. When init is disabled, the version is too low or enabled is false,
 * it instead records a fallback status and completes the future with FALSE. getAdapterStatusFuture
 * returns the stored serialization at once, or a future handed to an IndexedTask that is
 * registered as a settings listener.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class MobileAdsInitializer {
	public boolean initializationStarted;
	public boolean usedFallback;
	public boolean started;
	public final ResultFuture initializationFuture;
	public final ConcurrentHashMap adapterStatuses;
	public final Executor backgroundExecutor;
	public final AdapterLoader adapterLoader;
	public final SignalsProvider signalsProvider;
	public final Executor executor;
	public final ScheduledExecutorService scheduler;
	public final ConfigProvider configProvider;
	public final SdkSettings sdkSettings;
	public final WeakReference contextRef;
	public final Context context;
	public final long startTime;
	public final VersionInfo versionInfo;
	public boolean enabled;

	public MobileAdsInitializer(Executor backgroundExecutor, Context context, WeakReference contextRef, AdsExecutor executor, SdkSettings sdkSettings, ScheduledExecutorService scheduler, AdapterLoader adapterLoader, VersionInfo versionInfo, SignalsProvider signalsProvider, ConfigProvider configProvider) {

		initializationStarted = false;
		usedFallback = false;
		started = false;
		initializationFuture = new ResultFuture();
		adapterStatuses = new ConcurrentHashMap();
		enabled = true;

		this.sdkSettings = sdkSettings;
		this.context = context;
		this.contextRef = contextRef;
		this.executor = executor;
		this.scheduler = scheduler;
		this.backgroundExecutor = backgroundExecutor;
		this.adapterLoader = adapterLoader;
		this.versionInfo = versionInfo;
		this.signalsProvider = signalsProvider;
		this.configProvider = configProvider;
		// Dereferences the runtime clock, so a missing clock fails here with a
		// NullPointerException before startTime is read.
		AdsRuntime.instance.clock.getClass();
		this.startTime = SystemClock.elapsedRealtime();
		// Seeds the map with the MobileAds entry, whose fourth field (read back as ready) is
		// false; the fallback block in initialize overwrites it with true.
		putAdapterStatus("com.google.android.gms.ads.MobileAds", 0, "", false);
	}

	public final synchronized ListenableFuture getAdapterStatusFuture() {

		AdsRuntime runtime = AdsRuntime.instance;
		String adapterStatusSerialization = runtime.appState.getSettings().snapshot().adapterStatus;

		// A non-empty stored serialization means the statuses are already known, so an already
		// completed future is returned.
		if (!TextUtils.isEmpty(adapterStatusSerialization)) {
			return CompletedFutures.of(adapterStatusSerialization);
		}
		ResultFuture result = new ResultFuture();
		SettingsStore initializationManager = runtime.appState.getSettings();
		IndexedTask handler = new IndexedTask(this, 27, result);

		initializationManager.listeners.add(handler);
		return result;
	}

	public final ArrayList getAdapterStatuses() {
		ArrayList adapterStatusList = new ArrayList();
		ConcurrentHashMap adapterStatusHashes = this.adapterStatuses;

		// Each entry is copied into a new AdType with the map key as its name, so callers get a
		// snapshot list, and iterating the ConcurrentHashMap tolerates puts made at the same time.
		for (String adapterName : (Set<String>) adapterStatusHashes.keySet()) {
			AdType currentAdapterStatus = (AdType) adapterStatusHashes.get(adapterName);
			boolean isReady = currentAdapterStatus.ready;
			int statusCode = currentAdapterStatus.statusCode;
			String description = currentAdapterStatus.description;
			adapterStatusList.add(new AdType(adapterName, statusCode, description, isReady));
		}
		return adapterStatusList;
	}

	public final void initialize() {
		// The full path needs init not disabled, a version code at or above the minInitVersion
		// flag, and enabled true; otherwise control falls to the fallback block below.
		if (!((Boolean) AdsInitFlags.disableInit.value()).booleanValue()) {
			if (versionInfo.versionCode >= ((Integer) AppServices.instance.flags.get(AdsFlagKeys.minInitVersion)).intValue() && enabled) {

				if (!initializationStarted) {
					synchronized (this) {

						// Checked again under the lock so that two racing callers do not both
						// start the loader and the signals provider.
						if (!initializationStarted) {

							adapterLoader.start();
							signalsProvider.start();
							ResultFuture initializationFuture = this.initializationFuture;
							Executor executor = this.executor;
							InitStep firstStep = new InitStep(this, 0);
							// firstStep runs on executor once initializationFuture completes.
							initializationFuture.delegate.addListener(firstStep, executor);

							initializationStarted = true;
							ListenableFuture adapterStatusFuture = getAdapterStatusFuture();

							// The timeout step runs after the number of seconds in the
							// initTimeoutSeconds flag, whether or not adapter statuses have
							// arrived.
							scheduler.schedule(new InitStep(this, 1), ((Long) AppServices.instance.flags.get(AdsFlagKeys.initTimeoutSeconds)).longValue(), TimeUnit.SECONDS);
							AdapterStatusCallback statusCallback = new AdapterStatusCallback(this);
							adapterStatusFuture.addListener(new CallbackRunner(adapterStatusFuture, 0, statusCallback), executor);
							return;
						}
					}
				}
				// Reached when initialization has already started, so repeated calls do nothing.
				return;
			}
		}
		// Fallback path: marks MobileAds with a true fourth field, completes the future with FALSE
		// and sets usedFallback.
		if (!initializationStarted) {
			putAdapterStatus("com.google.android.gms.ads.MobileAds", 0, "", true);
			initializationFuture.set(Boolean.FALSE);
			initializationStarted = true;
			usedFallback = true;
		}
	}

	/**
	 * Overwrites any existing entry with the same adapter name.
	 */
	public final void putAdapterStatus(String adapterName, int statusCode, String description, boolean usesFallback) {
		AdType status = new AdType(adapterName, statusCode, description, usesFallback);
		adapterStatuses.put(adapterName, status);
	}
}
