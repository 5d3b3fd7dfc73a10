/*
 * Handles a cancelled dialog. It reports a dismissal to the owner's analytics for the owner's
 * screen name, tracks an event whose params set dialog_action to dismiss, and then notifies the
 * callback if one is present. The kind fixed at construction selects only the event name: 0 sends
 * dialog_click, and any other value sends rtsdc.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashMap;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final DialogHost owner;
    public final DialogCallback callback;

    public DialogCancelListener(DialogHost owner, DialogCallback callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        int kind = this.kind;
        DialogCallback callback = this.callback;
        DialogHost owner = this.owner;
        switch (kind) {
            case 0: {
                owner.analytics.dismissDialog(owner.screenName);
                {
                    HashMap params = new HashMap<>();
                    params.put("dialog_action", "dismiss");
                    owner.trackEvent(owner.screenName, "dialog_click", params);
                }

                // The callback is optional; when it is null, only the tracking runs.
                if (callback != null) {
                    callback.onDismissed();
                }
                return;
            }
            default: {
                owner.analytics.dismissDialog(owner.screenName);

                {
                    HashMap params = new HashMap<>();
                    params.put("dialog_action", "dismiss");
                    owner.trackEvent(owner.screenName, "rtsdc", params);
                }

                if (callback != null) {
                    callback.onDismissed();
                }
                return;
            }
        }
    }
}
