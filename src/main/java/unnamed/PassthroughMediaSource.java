/*
 * Serves one media entry as a single-period timeline. prepareSourceInternal stores the transfer
 * observer and publishes a first timeline, and createPeriod builds a StreamPeriod that reads the
 * entry's local URI through a ByteSource from the allocator. The period reports duration and seek
 * information back through refreshSourceInfo, which republishes the timeline when anything has
 * changed. presentationTimeUs, isLive, useLiveConfig and pendingTimelineUpdate are the shared
 * state that every timeline is built from. getMediaItem and setMediaItem are synchronized, so the
 * entry can be swapped while timelines and periods read it.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

public final class PassthroughMediaSource extends MediaSourceBase {
   public final SourceFactory allocator;
   public final ExtractorFactoryHolder dataSourceFactory;
   public final DrmManager drmSessionManager;
   public final int continueLoadingCheckIntervalBytes;
   public TransferObserver transferListener;
   public long presentationTimeUs;
   public boolean pendingTimelineUpdate;
   public boolean useLiveConfig;
   public boolean isLive;
   public boolean initialized;
   public MediaEntry mediaItem;

   public PassthroughMediaSource(MediaEntry mediaItem, SourceFactory allocator, ExtractorFactoryHolder dataSourceFactory, DrmManagerProvider drmSessionManagerProvider, int bufferedPositionIntervalMillis) {
      this.mediaItem = mediaItem;
      this.allocator = allocator;
      this.dataSourceFactory = dataSourceFactory;
      this.drmSessionManager = DrmManager.UNSUPPORTED;
      this.continueLoadingCheckIntervalBytes = bufferedPositionIntervalMillis;
      // While this is true, notifySourceInfoRefreshed wraps the timeline in a PlaceholderTimeline;
      // refreshSourceInfo clears it the first time it accepts an update.
      this.pendingTimelineUpdate = true;
      // Starts at the same unset marker that refreshSourceInfo checks for.
      this.presentationTimeUs = -9223372036854775807L;
   }

   @Override
   public final synchronized MediaEntry getMediaItem() {
      return this.mediaItem;
   }

   @Override
   public final synchronized void setMediaItem(MediaEntry mediaItem) {
      this.mediaItem = mediaItem;
   }

   @Override
   public final void prepareSourceInternal(TransferObserver mediaTransferListener) {
      this.transferListener = mediaTransferListener;
      // Requires a looper on this thread and a player id
      Looper.myLooper().getClass();
      this.playerId.getClass();

      // The timeline published here is a placeholder because pendingTimelineUpdate is still true.
      this.notifySourceInfoRefreshed();
   }

   @Override
   public final void maybeThrowSourceInfoRefreshError() {
   }

   @Override
   public final Period createPeriod(PeriodId id, BufferAllocator allocator, long startPositionUs) {
      ByteSource dataSource = this.allocator.createSource();
      // The observer exists only after prepareSourceInternal; before that the source gets no
      // listener.
      if (this.transferListener != null) {
         dataSource.addListener(this.transferListener);
      }

      LocalEntryConfig localConfig = this.getMediaItem().localConfig;
      // getClass throws NullPointerException when the entry has no local config, so a period can
      // only be created for an entry with a local URI.
      localConfig.getClass();
      Uri uri = localConfig.uri;
      Object headers = StreamPeriod.HEADERS;
      this.playerId.getClass();
      ExtractorsProvider registerDrmEventDispatcher = (ExtractorsProvider) this.dataSourceFactory.extractorsFactory;
      return new StreamPeriod(uri, dataSource, new MultiFunction(24, registerDrmEventDispatcher), this.drmSessionManager, new ListenerDispatcher(
         drmEventDispatcher.listeners, id), new ListenerDispatcher(this.eventDispatcher.listeners, id), this, allocator, this.continueLoadingCheckIntervalBytes, TimeUtil.toMicros(-9223372036854775807L));
   }

   @Override
   public final void releasePeriod(Period mediaPeriod) {
      StreamPeriod period = (StreamPeriod) mediaPeriod;
      // Drop buffered samples and their session references
      if (period.prepared) {
         for (SampleBuffer buffer : period.sampleBuffers) {
            buffer.discardToEnd();
            if (buffer.session != null) {
               buffer.session = null;
               buffer.sessionFormat = null;
            }
         }
      }
      // Cancel the running load and shut the loader down
      TaskLoader loader = period.loader;
      LoadTask currentTask = (LoadTask) loader.currentTask;
      if (currentTask != null) {
         currentTask.cancel(true);
      }
      WrappedExecutor executor = (WrappedExecutor) loader.executor;
      // The release runnable is queued before the delegate is shut down; shutdown lets tasks
      // already submitted finish but refuses new ones.
      executor.execute(new PeriodRunnable(period, 0));
      ((ExecutorService) executor.delegate).shutdown();
      period.handler.removeCallbacksAndMessages(null);
      period.callback = null;
      period.released = true;
   }

   @Override
   public final void releaseSourceInternal() {
   }

   public final void refreshSourceInfo(long durationUs, TimeBase seekMap, boolean isLiveStream) {
      // Once a non-provisional seek map has been seen, provisional ones are ignored, and
      // initialized records this.
      if (!this.initialized || !seekMap.isProvisional()) {
         this.initialized = !seekMap.isProvisional();
         // if TIME UNSET, use the last presentation time
         if (durationUs == -9223372036854775807L) {
            // For example, with presentationTimeUs at 5000000 and an unset duration, 5000000 is
            // kept, so an unset value never replaces a known one.
            durationUs = this.presentationTimeUs;
         }

         boolean isDynamic = seekMap.isDynamic();
         // A new timeline is published only when a value differs or the first update is still
         // pending, so repeated identical reports cause no timeline update.
         if (this.pendingTimelineUpdate
            || this.presentationTimeUs != durationUs
            || this.isLive != isDynamic
            || this.useLiveConfig != isLiveStream) {
            this.presentationTimeUs = durationUs;
            this.isLive = isDynamic;
            this.useLiveConfig = isLiveStream;
            this.pendingTimelineUpdate = false;
            this.notifySourceInfoRefreshed();
         }
      }
   }

   public final void notifySourceInfoRefreshed() {
      Object uid = FixedTimeline.UID;
      MediaEntry mediaItem = this.getMediaItem();
      TimelineBase timeline = new FixedTimeline(
         this.presentationTimeUs,
         this.presentationTimeUs,
         this.isLive,
         mediaItem,
         this.useLiveConfig ? mediaItem.liveConfig : null
      );
      this.updateTimeline(this.pendingTimelineUpdate ? new PlaceholderTimeline(timeline) : timeline);
   }
}
