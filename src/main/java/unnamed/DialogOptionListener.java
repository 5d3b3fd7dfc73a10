/*
 * Handles dialog button clicks for MainActivity: the constructor's kind picks the action, and the
 * clicked button is ignored. Kinds 0 to 3 change app state: clearing the collections category,
 * opening the user or purchase screen, or turning on chat user data. Kinds 4 and 5 run a review
 * flow. Each logs the answer, closes the current dialog and opens a follow-up whose positive
 * button is a new listener of kind 6 or 7. Kind 6 and higher set the don't-ask-for-review flag
 * before opening the store page or a feedback email.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;

import de.lorlevo.app.MainActivity;
import de.lorlevo.app.R;
import de.lorlevo.app.beans.NavItemType;

import java.lang.ref.WeakReference;

public final class DialogOptionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public DialogOptionListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            if (kind != 5) {
                                if (kind != 6) {
                                    // Reached for every kind outside 0 to 6, including the 7 given
                                    // to the feedback dialog's positive button.
                                    WeakReference weakReference = MainActivity.activityReference;
                                    AppPreferences.setDontAskForReview();
                                    dialog.cancel();
                                    activity.sendFeedbackEmail();
                                    return;
                                }
                                WeakReference weakReference2 = MainActivity.activityReference;
                                AppPreferences.setDontAskForReview();
                                dialog.cancel();
                                activity.openPlayStore();
                                return;
                            }
                            WeakReference weakReference3 = MainActivity.activityReference;
                            Analytics.logEvent("review", "result", "bad");
                            dialog.cancel();
                            AlertDialog alertDialogBusySpinner = new AlertDialog.Builder(activity).create();
                            alertDialogBusySpinner.setMessage(activity.getString(R.string.review_feedback_text));
                            // Buttons -1, -3 and -2 are Android's positive, neutral and negative.
                            // Only the positive one comes back into this class, as kind 7. The
                            // other two go to DialogClickListener.
                            alertDialogBusySpinner.setButton(-1, activity.getString(R.string.review_feedback_button_write_email), new DialogOptionListener(activity, 7));
                            alertDialogBusySpinner.setButton(-3, activity.getString(R.string.dialog_later_button), new DialogClickListener(8));
                            alertDialogBusySpinner.setButton(-2, activity.getString(R.string.dialog_no_thanks_button), new DialogClickListener(9));
                            alertDialogBusySpinner.show();
                            return;
                        }
                        WeakReference weakReference4 = MainActivity.activityReference;
                        Analytics.logEvent("review", "result", "enjoy");
                        dialog.cancel();
                        AlertDialog alertDialogBusySpinner2 = new AlertDialog.Builder(activity).create();
                        alertDialogBusySpinner2.setMessage(activity.getString(R.string.review_enjoy_text));
                        // A yes here comes back as kind 6, which opens the store page.
                        alertDialogBusySpinner2.setButton(-1, activity.getString(R.string.dialog_yes_button), new DialogOptionListener(activity, 6));
                        alertDialogBusySpinner2.setButton(-3, activity.getString(R.string.dialog_later_button), new DialogClickListener(6));
                        alertDialogBusySpinner2.setButton(-2, activity.getString(R.string.dialog_no_thanks_button), new DialogClickListener(7));
                        alertDialogBusySpinner2.show();
                        return;
                    }
                    // The switch is checked and the preference is written true in the same click,
                    // so the visible state matches the stored one.
                    activity.chatUserDataButton.setChecked(true);
                    ChatStore.preferences.edit().putBoolean("de.lorlevo.app.chats.use_user_data", true).apply();
                    return;
                }
                WeakReference weakReference5 = MainActivity.activityReference;
                WordDisplayUtils.openPurchaseScreen(activity);
                return;
            }
            WeakReference weakReference6 = MainActivity.activityReference;
            WordDisplayUtils.openUserScreen(activity);
            return;
        }

        WordListViewModel wordListViewModel = activity.collectionsViewModel;
        // getClass throws NullPointerException if the view model is null, and this happens before
        // the store is changed.
        wordListViewModel.getClass();
        // The category removed is the one currently saved for the collections nav item. reset runs
        // only after the removal.
        WordStore.removeCategory(AppPreferences.getNavCategoryId(NavItemType.COLLECTIONS));
        wordListViewModel.reset();
    }
}
