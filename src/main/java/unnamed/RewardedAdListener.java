/*
 * Turns rewarded-ad load callbacks into AnalyticsEvent records tagged "rewarded", copying the
 * parent's timestamp and sending them through the parent's listener. Both failure callbacks emit
 * the same event type, one taking the code from an error object and one from a plain int.
 */
package unnamed;

public final class RewardedAdListener extends AdEventListener2 {
   public final RemoteAdapter parent;

   public RewardedAdListener(RemoteAdapter parent) {
      this.parent = parent;
   }

   @Override
   public final void onAdLoaded() {
      AnalyticsEvent event = new AnalyticsEvent("rewarded");
      event.timestamp = parent.timestamp;
      event.type = "onRewardedAdLoaded";
      parent.listener.send(event);
   }

   @Override
   public final void onAdFailedToLoad(AdErrorInfo adError) {
      AnalyticsEvent event = new AnalyticsEvent("rewarded");
      event.timestamp = parent.timestamp;
      event.type = "onRewardedAdFailedToLoad";
      // A null adError throws here before any event is sent.
      event.value = adError.code;
      parent.listener.send(event);
   }

   @Override
   public final void onAdFailedToLoadWithCode(int errorCode) {
      AnalyticsEvent event = new AnalyticsEvent("rewarded");
      event.timestamp = parent.timestamp;
      event.type = "onRewardedAdFailedToLoad";
      event.value = errorCode;
      parent.listener.send(event);
   }

}
