/*
 * Subclass of AdEventHub that keeps the activity emitter it was built with and, on dispatchEvent,
 * emits ResultEvents.ACTIVITY_EVENT through that emitter.
 */
package unnamed;

public final class ActivityTrigger extends AdEventHub {
   /**
    * The same emitter object that the superclass receives as its last argument.
    */
   public final ActivityEmitter callback;

   public ActivityTrigger(ClickEmitter clicks, ImpressionEmitter impressions, OpenEmitter opens, LoadEmitter loads, CloseEmitter closes, LeaveEmitter leaves, MetadataEmitter metadata, RewardEmitter rewards, AppEventEmitter appEvents, VideoEmitter videos, ActivityEmitter activity) {
      super(clicks, impressions, opens, loads, closes, leaves, metadata, rewards, appEvents, videos, activity);
      this.callback = activity;
   }

   @Override
   public final void dispatchEvent() {
      this.callback.emit(ResultEvents.ACTIVITY_EVENT);
   }
}
