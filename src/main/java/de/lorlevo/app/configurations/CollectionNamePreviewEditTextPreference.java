package de.lorlevo.app.configurations;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogParams;
import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.BoundClickListener;
import unnamed.DialogClickListener;
import unnamed.GlobalHolder;
import unnamed.GlobalInstance;

/**
 * Preference that refuses to start a new collection name in the free version once 3 of the slots 1
 * to 9 already have a name.
 */
public class CollectionNamePreviewEditTextPreference extends PreviewEditTextPreference {
    public CollectionNamePreviewEditTextPreference(Context context) {
        super(context);
    }

    public CollectionNamePreviewEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CollectionNamePreviewEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CollectionNamePreviewEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In the free version, if j0 is null or empty and the limit is reached, a warning dialog
     * replaces super.o(). In every other case super.o() runs unchanged.
     */
    @Override
    public final void o() {
        if (AppSettings.isFreeVersion()) {
            String currentText = j0;
            if (currentText == null || currentText.isEmpty()) {
                int n = 0;
                // count collections that already have a name
                for (int i = 1; i <= 9; i++) {
                    String name = AppPreferences.getCategoryName(i, false);
                    if (name != null && !name.isEmpty()) {
                        n++;
                    }
                }
                // This limit of 3 must match the number formatted into the message below. Example:
                // 3 named slots block a fourth.
                if (n >= 3) {
                    // ignore input and display a warning
                    AlertDialogBuilder builder = new AlertDialogBuilder(r);
                    GlobalInstance globalInstance = GlobalHolder.instance;
                    // This branch is reached only in the free version, so the conditional always
                    // yields 3 here.
                    String msg = r.getString(2131886127, Integer.valueOf(AppSettings.isFreeVersion() ? 3 : Integer.MAX_VALUE));
                    ((AlertDialogParams) builder.params).message = msg;
                    String cancelText = r.getString(2131886122);
                    DialogClickListener cancelListener = new DialogClickListener(3);
                    AlertDialogParams params = (AlertDialogParams) builder.params;
                    params.negativeButtonText = cancelText;
                    params.negativeButtonListener = cancelListener;
                    builder.setPositiveButton(r.getString(2131886713), new BoundClickListener(1, this));
                    builder.create().show();
                    // Returning here skips super.o().
                    return;
                }
            }
        }
        // default behavior of displaying EditTextPreference dialog
        super.o();
    }
}
