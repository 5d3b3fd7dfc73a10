/*
 * Callback that serves one ViewHandler in three ways. A gmsg result releases the handler and
 * resets its controller. A success result is treated as a URL string and sent as an attribution
 * ping. A failure is passed to the shared error reporter under a fixed label.
 */
package unnamed;

public final class AttributionHandler implements SuccessFailureCallback, GmsgResultCallback {
   public final ViewHandler fragment;

   public AttributionHandler(ViewHandler fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResult(String name, int code, String message, boolean flag) {
      ViewHandler handler = this.fragment;
      handler.release();
      handler.getController().reset();
   }

   @Override
   public void onSuccess(Object result) {
      String url = (String)result;
      ViewHandler handler = this.fragment;
      AttributionInfo info;
      // Attribution info is optional: without ad state, the ping is built with null info.
      if (handler.getAdState() != null) {
         info = handler.getAdState().attributionInfo;
      } else {
         info = null;
      }

      new AttributionPing(handler.getContext(), handler.getVersionInfo().versionName, url, info).send();
   }

   @Override
   public void onFailure(Throwable error) {
      ServiceRegistry.INSTANCE.errorReporter.report("DefaultGmsgHandlers.attributionReportingManager", error);
   }
}
