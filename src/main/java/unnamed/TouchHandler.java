/*
 * One touch listener whose kind picks one of four behaviours. It dismisses an in-app message on an
 * outside touch, schedules a popup resize on a press inside the popup, forwards touches to a
 * gesture detector while a checkable view is checked, or records ad touches before performing a
 * click. Kinds 1 and 3 always return false, leaving the event unconsumed.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

public final class TouchHandler implements View.OnTouchListener {
    // Selects which touch behaviour onTouch applies to the target.
    public final int kind;
    public final Object target;

    public TouchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = true;
        switch (this.kind) {
            case 0: {
                DisplayAttachment attachment = (DisplayAttachment) this.target;
                InAppMessageDisplay display = attachment.display;
                // A touch outside the message window dismisses it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    DisplayCallbacks callbacks = display.callbacks;
                    if (callbacks != null) {
                        FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType type = FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.UNKNOWN_DISMISS_TYPE;
                        ((DisplayCallbacksImpl) callbacks).messageDismissed(type);
                    }
                    Activity activity = attachment.activity;
                    FiamLogger.debug("Dismissing fiam");
                    display.dismiss(activity);
                    // Because callbacks is cleared here, a repeated outside touch skips the
                    // messageDismissed report through the null check above.
                    display.inAppMessage = null;
                    display.callbacks = null;
                } else {
                    handled = false;
                }
                return handled;
            }
            case 1: {
                PopupListWindow popupListWindow = (PopupListWindow) this.target;
                PopupResizeTask resizeTask = popupListWindow.resizeTask;
                Handler handler = popupListWindow.handler;
                PopupWindow popup = popupListWindow.popup;
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Only a press inside the bounds of the showing popup posts the resize task,
                // delayed 250 ms. For a 200 by 100 popup, a press at (150, 50) posts it and one at
                // (250, 50) does not. A finger lift cancels any pending post.
                if (action == MotionEvent.ACTION_DOWN && popup != null && popup.isShowing() && x >= 0 && x < popup.getWidth()
                        && y >= 0 && y < popup.getHeight()) {
                    handler.postDelayed(resizeTask, 250L);
                } else if (action == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(resizeTask);
                }
                // Returns false in every path, so the touch is never consumed here.
                return false;
            }
            case 2:
                // The view must be Checkable; while it is unchecked, the detector sees nothing and
                // the touch is not consumed.
                return ((Checkable) view).isChecked() ? ((GestureDetector) this.target).onTouchEvent(event) : false;
            default: {
                AdTouchTarget adTarget = (AdTouchTarget) this.target;
                FeatureFlag flag = AdFeatureFlags.recordTouchDown;
                // The down event is kept only when the recordTouchDown flag is on and the action
                // is a press, but the click state is set on every touch.
                if ((Boolean) AdClientConfig.instance.flagStore.getValue(flag) && event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    adTarget.touchRecorder.lastDownEvent = event;
                }
                adTarget.clickState.clicked = true;
                if (view != null) {
                    view.performClick();
                }
                return false;
            }
        }
    }
}
