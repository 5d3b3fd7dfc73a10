/*
 * Ad loader handler that accepts a result only when it has a response with a payload, then runs
 * the load as a chained future on the stored executor. The two constructors differ in their
 * listener type and set mode to 0 or 1. In handle, the mode selects the numeric tags given to
 * AdLoadTask and CompletionAction; canHandle behaves the same in both modes. The enabled flag is
 * read from the global config store when the handler is constructed.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class FutureRequestHandler implements AdLoaderHandler {
    /**
     * 0 when built with a PrimaryListener and 1 with a SecondaryListener; any other value would
     * take the default branches.
     */
    public final int mode;
   public final Context context;
   public final SdkSettings settings;
   public final AdRequestInfo request;
   public final Object listener;
   public final Executor executor;
   public final AdStore store;
   public final AdSession session;
   public final boolean enabled;
   public final AdOptions options;
   public final AdClient client;
   public final EventReporter logger;

   public FutureRequestHandler(Context context, SdkSettings settings, AdRequestInfo request, Executor executor, PrimaryListener listener, AdStore store, AdSession session, AdOptions options, AdClient client, EventReporter logger) {
    this.mode = 0;
      this.context = context;
      this.request = request;
      this.listener = listener;
      this.executor = executor;
      this.settings = settings;
      this.store = store;
      this.session = session;
      SettingKey key = AdConfigKeys.HANDLER_ENABLED;
      // Read once per instance, so a later change to this setting is not seen by an existing
      // handler.
      this.enabled = (Boolean) AppServices.instance.configStore.read(key);
      this.options = options;
      this.client = client;
      this.logger = logger;
   }

   public FutureRequestHandler(Context context, SdkSettings settings, AdRequestInfo request, Executor executor, SecondaryListener listener, AdStore store, AdSession session, AdOptions options, AdClient client, EventReporter logger) {
    this.mode = 1;
      this.context = context;
      this.request = request;
      this.listener = listener;
      this.executor = executor;
      this.settings = settings;
      this.store = store;
      this.session = session;
      SettingKey key = AdConfigKeys.HANDLER_ENABLED;
      this.enabled = (Boolean) AppServices.instance.configStore.read(key);
      this.options = options;
      this.client = client;
      this.logger = logger;
   }

   @Override
   public final boolean canHandle(AdConfig config, ResultRequest result) {
       // Both branches run the same check: a null response or a null payload makes the handler
       // decline.
       switch (this.mode) {
           case 0: {
               ResponseInfo response = result.response;
               return response != null && response.payload != null;
           }
           default: {
               ResponseInfo response = result.response;
               return response != null && response.payload != null;
           }
       }
   }

  @Override
  public final ListenableFuture handle(AdConfig config, ResultRequest result) {
       switch (this.mode) {
           case 0: {
               Executor executor = this.executor;
               LoadTracker tracker = new LoadTracker(4);
               // Starts from the already-completed CompletedFuture.EMPTY, so AdLoadTask is the
               // first real step; it receives this handler, the result, the config and a fresh
               // tracker, with tag 8 for this mode.
               ChainedFuture future = FutureUtils.transformAsync(CompletedFuture.EMPTY, new AdLoadTask(this, result, config, tracker, 8), executor);
               // The completion action runs on the same executor, and the future is returned
               // without waiting for it.
               future.whenDone(new CompletionAction(10), executor);
               return future;
           }
           default: {
               Executor executor = this.executor;
               LoadTracker tracker = new LoadTracker(4);
               // Same chain as mode 0, but with tags 10 and 11 in place of 8 and 10.
               ChainedFuture future = FutureUtils.transformAsync(CompletedFuture.EMPTY, new AdLoadTask(this, result, config, tracker, 10), executor);
               future.whenDone(new CompletionAction(11), executor);
               return future;
           }
       }
   }
}
