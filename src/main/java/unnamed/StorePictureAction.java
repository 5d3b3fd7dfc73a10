/*
 * Command handler named "storePicture" with code 3 that keeps the view handler's activity.
 */
package unnamed;

import android.app.Activity;

import java.util.Map;

public final class StorePictureAction extends AdCommandHandler {
  public final Activity activity;

  public StorePictureAction(ViewHandler viewHandler, Map map) {
    super(viewHandler, 3, "storePicture");
    this.activity = viewHandler.getActivity();
  }
}
