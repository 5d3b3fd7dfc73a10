/*
 * One listener class serves many dialog buttons, told apart by kind.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Plain dialog buttons. kind 7 and 9 are the review "no thanks" buttons (DialogOptionListener),
 * which suppress future review prompts; every kind closes the dialog (3 error/cancel buttons,
 * 6 and 8 review "later", 13 close of the notes dialog, 15 OK of the info dialog).
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only kinds 7 and 9 store the preference, and they do so before the dialog is cancelled.
        if (kind == 7 || kind == 9) {
            AppPreferences.setDontAskForReview();
        }
        // cancel also fires the dialog's cancel listener, if one is set.
        dialog.cancel();
    }
}
