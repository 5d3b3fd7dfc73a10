package de.lorlevo.app.configurations;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AlertDialog;

import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.DialogClickListener;
import unnamed.DialogClickListener2;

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
     * In the free version, if getText() is null or empty and the limit is reached, a warning dialog
     * replaces super.onClick(). In every other case super.onClick() runs unchanged.
     */
    @Override
    public final void onClick() {
        if (AppSettings.isFreeVersion()) {
            String currentText = getText();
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
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // This branch is reached only in the free version, so the conditional always
                    // yields 3 here.
                    String msg = getContext().getString(2131886127, Integer.valueOf(AppSettings.isFreeVersion() ? 3 : Integer.MAX_VALUE));
                    builder.setMessage(msg);
                    String cancelText = getContext().getString(2131886122);
                    DialogClickListener cancelListener = new DialogClickListener(3);
                    builder.setNegativeButton(cancelText, cancelListener);
                    builder.setPositiveButton(getContext().getString(2131886713), new DialogClickListener2(1, this));
                    builder.create().show();
                    // Returning here skips super.onClick().
                    return;
                }
            }
        }
        // default behavior of displaying EditTextPreference dialog
        super.onClick();
    }
}
