/*
 * Serves several unrelated jobs through six Object fields, whose real types depend on the
 * constructor or factory used. Each instance method casts those fields to its own role's types, so
 * calling it on an instance built for another role throws ClassCastException. The roles are: a
 * generation-counted task sequencer (first constructor, submit, refresh); an ad request builder
 * over a factory and input future (six-argument constructor, withTransform, withTimeout, build);
 * key-parameter validation (create); picking the playing media period (selectPeriod, isMatching);
 * ad view lifecycle; and mapping periods to timelines (collectTo).
 */
package unnamed;

import android.view.View;

import com.google.android.gms.internal.ads.zzfqc;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class PeriodSelector implements AdEventListener, AdViewListener {
    public Object attacher;
    public Object mBctx;
    public Object dispatcher;
    public Object listener;
    public Object messageLooper;
    public Object paint;

    /**
     * Sequencer role. attacher holds the generation/count word, and paint and mBctx start as empty
     * references. dispatcher serializes fallback work, listener is the base pending future, and
     * messageLooper carries the scheduler and executor that refresh uses.
     */
    public PeriodSelector(DispatchScheduler dispatchScheduler, ExecutorHolder executorHolder) {
        this.attacher = new AtomicLong(-9223372034707292160L);
        this.paint = new AtomicReference<>(null);
        this.mBctx = new AtomicReference<>(null);
        ExecutorHolder directExecutor = ExecutorHolder.INSTANCE;
        this.dispatcher = new SerializingExecutor(directExecutor);
        ResultFuture result = new PendingFuture();
        this.listener = result;
        DispatchTask dispatchTask = new DispatchTask();
        dispatchTask.scheduler = dispatchScheduler;
        executorHolder.getClass();
        dispatchTask.executor = executorHolder;
        this.messageLooper = dispatchTask;
        // The DispatchTask is registered on the base future with the direct executor, so it runs
        // once that future completes.
        result.addListener(dispatchTask, directExecutor);
    }

    /**
     * Checks the prefix type against the id requirement, then fills a no-argument instance with
     * the name, its bytes, the key bytes, the material type, the prefix type and the id.
     */
    public static PeriodSelector create(String preferenceName, KeyBytes firstInputStreamPrimitives, MaterialType remainingPrimitives, PrefixType primaryPrimitive, Integer idRequirement) throws GeneralSecurityException {
        // RAW must have a null id, and any other prefix type must have a non-null one; RAW with id
        // 5 fails, for example. If SecurityChecks.fail returns, null is returned.
        if (primaryPrimitive != PrefixType.RAW) {
            if (idRequirement == null) {
                SecurityChecks.fail("Keys with output prefix type different from raw should have an id requirement.");
                return null;
            }
        } else if (idRequirement != null) {
            SecurityChecks.fail("Keys with output prefix type raw should not have an id requirement.");
            return null;
        }
        ByteSequence nameBytes = TypeUrls.toBytes(preferenceName);
        PeriodSelector periodSelector = new PeriodSelector();
        periodSelector.messageLooper = preferenceName;
        periodSelector.attacher = nameBytes;
        periodSelector.paint = firstInputStreamPrimitives;
        periodSelector.mBctx = remainingPrimitives;
        periodSelector.dispatcher = primaryPrimitive;
        periodSelector.listener = idRequirement;

        return periodSelector;
    }

    /**
     * Returns the first listed period that matches the player's current period uid and ad
     * position. When the list is empty, playingPeriod is tried instead, and null means no match.
     */
    public static AudioPeriod selectPeriod(PlaybackPlayer player, PeriodList periods, AudioPeriod playingPeriod, TimelinePeriod playerPeriodWindow) {
        MediaTimeline timeline = player.getCurrentTimeline();
        player.readyCondition.block();
        int currentPeriodIndex = player.internalPlayer.getCurrentPeriodIndex();
        // An empty timeline gives a null uid, and no period uid equals null.
        Object playingPeriodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(currentPeriodIndex);
        boolean isPlayingAd = player.isPlayingAd();
        if (!isPlayingAd && !timeline.isEmpty()) {
            TimelinePeriod workingWindow = timeline.getPeriod(currentPeriodIndex, playerPeriodWindow, false);
            player.getCurrentPosition();
            String description = PlatformInfo.DESCRIPTION;
            workingWindow.getClass();
        }
        for (int i = 0; i < periods.size(); i++) {
            AudioPeriod pastPeriod = (AudioPeriod) periods.get(i);
            if (isMatching(pastPeriod, playingPeriodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup())) {
                return pastPeriod;
            }
        }
        // playingPeriod is a fallback only for an empty list. A non-empty list with no match
        // yields null even if playingPeriod would match.
        if (!periods.isEmpty() || playingPeriod == null || !isMatching(playingPeriod, playingPeriodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup())) {
            return null;
        }
        return playingPeriod;
    }

    /**
     * The uids must be equal. During an ad, the group and the index must both match; a period at
     * (0, 1) matches ad group 0, index 1. Outside ads, both adGroupIndex and nextAdGroupIndex must
     * be -1.
     */
    public static boolean isMatching(AudioPeriod audioPeriod, Object periodUid, boolean isPlayingAd, int adGroupIndex, int adIndexInAdGroup) {
        if (audioPeriod.periodUid.equals(periodUid)) {
            int periodAdGroupIndex = audioPeriod.adGroupIndex;
            if (isPlayingAd) {
                if (periodAdGroupIndex == adGroupIndex && audioPeriod.adIndexInAdGroup == adIndexInAdGroup) {
                    return true;
                }
            } else if (periodAdGroupIndex == -1 && audioPeriod.nextAdGroupIndex == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * If the base future is already done, it is returned as is and nothing is queued.
     */
    public ResultFuture submit() {
        ResultFuture current = (PendingFuture) this.listener;
        if (!current.isDone()) {
            AtomicLong counter;
            long state;
            int generation;
            // high 32 bits hold the generation, low 32 bits the submission count
            do {
                counter = (AtomicLong) this.attacher;
                state = counter.get();
                generation = (int) (state >>> 32);
            } while (!counter.compareAndSet(state, (int) state + 1 & 0xffffffffL | (long) generation << 32));
            AtomicReference atomicReference = (AtomicReference) this.mBctx;
            ResultFuture newFuture = new PendingFuture();
            // mBctx always holds the newest step, so the next submit chains onto this one.
            ListenableFuture oldFuture = (ListenableFuture) atomicReference.getAndSet(newFuture);
            ChainedFuture chained;
            // With no earlier step, an IndexedTask for this generation runs at once on the direct
            // executor. Otherwise the step is chained on the previous one, and any Throwable from
            // it goes to a GenerationFallback on the serializing executor.
            if (oldFuture == null) {
                WrappedCallable callable = CallWrappers.wrapCallable(new IndexedTask(generation, 17, this));
                Executor executor = ExecutorHolder.INSTANCE;
                TaskFuture taskFuture = new TaskFuture();
                chained = taskFuture;
                taskFuture.task = new TaskCall(taskFuture, callable);
                executor.execute(taskFuture);
            } else {
                chained = FutureFallbacks.withFallback(oldFuture, Throwable.class, CallWrappers.wrapFunction(new GenerationFallback(this, generation)), (SerializingExecutor) this.dispatcher);
            }
            newFuture.setFuture(chained);
            // The caller gets a GenerationFuture for this generation, not newFuture itself.
            current = new GenerationFuture(this, generation);
            newFuture.addListener(new MultiRunnable(19, this, newFuture, current), ExecutorHolder.INSTANCE);
        }
        return current;
    }

    @Override
    public void onPause() {
        // Ad view role: listener is the attached flag set by attachView, so pause and destroy
        // reach their targets only after a view was attached.
        if (((AtomicBoolean) this.listener).get()) {
            ((AdPauseTarget) this.messageLooper).pause();
        }
    }

    @Override
    public void onDestroy() {
        if (((AtomicBoolean) this.listener).get()) {
            ((AdDestroyTarget) this.attacher).destroy();
            ListenerSet listenerSet = (AdListenerSet) this.paint;
            synchronized (listenerSet) {
                listenerSet.dispatch(AdListenerEvents.DESTROYED);
            }
        }
    }

    public PeriodSelector withCallback(RequestCallback requestCallback) {
        return withTransform(new CallbackAdapter(13, requestCallback));
    }

    /**
     * Returns a new instance with the same factory, source, id, dependency and callbacks; only the
     * input is replaced, by its transform on the factory executor. This instance is left
     * unchanged.
     */
    public PeriodSelector withTransform(AsyncTransform transform) {
        RequestFactory factory = (RequestFactory) this.listener;
        AdExecutor executor = factory.executor;
        ListenableFuture input = (ListenableFuture) this.dispatcher;
        return new PeriodSelector(factory, this.attacher, (String) this.messageLooper, (ListenableFuture) this.paint, (List) this.mBctx, FutureUtils.transform(input, transform, executor));
    }

    /**
     * Returns a cancelled future when the counter's generation is already past the requested one;
     * for example, counter generation 2 and refresh(1).
     */
    public ResultFuture refresh(int generation) {
        AtomicLong atomicLong = (AtomicLong) this.attacher;
        if ((int) (atomicLong.get() >>> 32) > generation) {
            CancelledFuture cancelled = CancelledFuture.INSTANCE;
            if (cancelled != null) {
                return cancelled;
            }
            return new CancelledFuture();
        }
        ResultFuture request = new GenerationRequest(generation);
        while (true) {
            AtomicReference atomicReference = (AtomicReference) this.paint;
            GenerationRequest previous = (GenerationRequest) atomicReference.get();
            // A request already in paint with a higher generation wins, and this one gets a
            // cancelled future.
            if (previous != null && previous.generation > generation) {
                CancelledFuture cancelled = CancelledFuture.INSTANCE;
                if (cancelled != null) {
                    return cancelled;
                }
                return new CancelledFuture();
            }
            // A failed compareAndSet is retried while paint still holds previous. If another
            // thread changed it, the outer loop reads it again and repeats the generation check.
            do {
                if (atomicReference.compareAndSet(previous, request)) {
                    // The generation may have advanced since it was first read, so it is checked
                    // again after publishing. If it has moved past, the request is cancelled and
                    // removed from paint, but only while paint still holds it.
                    if ((int) (atomicLong.get() >>> 32) > generation) {
                        request.cancel(true);
                        while (!atomicReference.compareAndSet(request, null) && atomicReference.get() == request) {}
                        return request;
                    }
                    DispatchTask dispatchTask = (DispatchTask) this.messageLooper;
                    DispatchScheduler dispatchScheduler = (DispatchScheduler) dispatchTask.scheduler;
                    // With both a scheduler and an executor, the scheduler runs as a task on that
                    // executor and the request follows it. Otherwise the request follows the base
                    // future.
                    if (dispatchScheduler != null) {
                        Executor executor = (Executor) dispatchTask.executor;
                        if (executor != null) {
                            WrappedCallable callable = CallWrappers.wrapCallable(dispatchScheduler);
                            TaskFuture taskFuture = new TaskFuture();
                            taskFuture.task = new TaskCall(taskFuture, callable);
                            executor.execute(taskFuture);
                            request.setFuture(taskFuture);
                            return request;
                        }
                    }
                    request.setFuture((PendingFuture) this.listener);
                    return request;
                }
            } while (atomicReference.get() == previous);
        }
    }

    @Override
    public synchronized void attachView(View view) {
        // Only the first call flips the flag and records the render and the view; later calls
        // return at once.
        if (!((AtomicBoolean) this.listener).compareAndSet(false, true)) {
            return;
        }
        ((AdRenderTracker) this.dispatcher).onRendered();
        ((AdViewHolder) this.mBctx).setView(view);
    }

    /**
     * Like withTransform, except the new input is the old one limited to j seconds, timed on the
     * factory's scheduler.
     */
    public PeriodSelector withTimeout(long j) {
        RequestFactory factory = (RequestFactory) this.listener;
        ScheduledExecutorService scheduler = factory.scheduler;
        ListenableFuture input = (ListenableFuture) this.dispatcher;
        return new PeriodSelector(
                factory,
                this.attacher,
                (String) this.messageLooper,
                (ListenableFuture) this.paint,
                (List) this.mBctx,
                FutureUtils.withTimeout(input, j, TimeUnit.SECONDS, scheduler));
    }

    /**
     * Creates a TrackedRequest from the source, id and input and announces it to the factory
     * listeners. It then hooks a RequestRunnable to the dependency future and a callback action to
     * the request, both on AdExecutors.DEFAULT.
     */
    public TrackedRequest build() {
        RequestFactory factory = (RequestFactory) this.listener;
        Object source = this.attacher;
        String requestId = (String) this.messageLooper;
        // A null id is taken from the source, which must then be a zzfqc.
        if (requestId == null) {
            factory.getClass();
            requestId = ((zzfqc) source).zza();
        }
        ListenableFuture inputFuture = (ListenableFuture) this.dispatcher;
        TrackedRequest request = new TrackedRequest(source, requestId, inputFuture);
        factory.listeners.dispatch(new ListenerCall(8, request));
        ListenableFuture listenableFuture = (ListenableFuture) this.paint;
        RequestRunnable requestRunnable = new RequestRunnable(this, 10, request);
        AdExecutor executor = AdExecutors.DEFAULT;
        listenableFuture.addListener(requestRunnable, executor);
        RequestCallbackAction callbackAction = new RequestCallbackAction(this, 21, request);
        request.addListener(new FutureCallbackRunnable(request, 0, callbackAction), executor);
        return request;
    }

    /**
     * Rebuilds the period-to-timeline map in paint from the periods held in the other fields.
     */
    public void collectTo(MediaTimeline timeline) {
        SelectionBuilder builder = new SelectionBuilder(4, 16);
        Object periods = this.attacher;
        // With a non-empty list, every listed period is a candidate, plus the mBctx period if the
        // list lacks it. With an empty list, the dispatcher, listener and mBctx periods are used,
        // each skipped if equal to one already added.
        if (!((PeriodList) periods).isEmpty()) {
            for (int i = 0; i < ((PeriodList) periods).size(); i++) {
                this.addCandidate(builder, (AudioPeriod) ((PeriodList) periods).get(i), timeline);
            }
            AudioPeriod endedAudioPeriod = (AudioPeriod) this.mBctx;
            if (!((PeriodList) periods).contains(endedAudioPeriod)) {
                this.addCandidate(builder, endedAudioPeriod, timeline);
            }
        } else {
            AudioPeriod startedAudioPeriod = (AudioPeriod) this.dispatcher;
            this.addCandidate(builder, startedAudioPeriod, timeline);
            AudioPeriod playingPeriod = (AudioPeriod) this.listener;
            if (!Objects.equals(playingPeriod, startedAudioPeriod)) {
                this.addCandidate(builder, playingPeriod, timeline);
            }
            AudioPeriod readingPeriod = (AudioPeriod) this.mBctx;
            if (!Objects.equals(readingPeriod, startedAudioPeriod) && !Objects.equals(readingPeriod, playingPeriod)) {
                this.addCandidate(builder, readingPeriod, timeline);
            }
        }
        // Assigned only after every candidate is added, because addCandidate still reads the old
        // map from paint.
        this.paint = builder.build(true);
    }

    /**
     * A period whose uid appears in the new timeline maps to that timeline. Otherwise it keeps its
     * timeline from the old map, and a null period or one found in neither is left out.
     */
    public void addCandidate(SelectionBuilder builder, AudioPeriod audioPeriod, MediaTimeline timeline) {
        if (audioPeriod == null) {
            return;
        }
        if (timeline.getIndexOfPeriod(audioPeriod.periodUid) != -1) {
            builder.put(audioPeriod, timeline);
            return;
        }
        // fall back to the timeline recorded for this period in the previous selection
        MediaTimeline knownTimeline = (MediaTimeline) ((PeriodTimelineMap) this.paint).get(audioPeriod);
        if (knownTimeline != null) {
            builder.put(audioPeriod, knownTimeline);
        }
    }

    /**
     * Request-builder role: the factory must not be null.
     */
    public PeriodSelector(RequestFactory factory, Object source, String requestId, ListenableFuture dependency, List callbacks, ListenableFuture input) {
        Objects.requireNonNull(factory);
        this.listener = factory;
        this.attacher = source;
        this.messageLooper = requestId;
        this.paint = dependency;
        this.mBctx = callbacks;
        this.dispatcher = input;
    }

    public PeriodSelector() {}
}
