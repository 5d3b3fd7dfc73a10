package de.lorlevo.app.configurations;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

import unnamed.ErrorReporter;

/**
 * Edit text preference whose summary is a String.format template filled with j0.
 */
public class PreviewEditTextPreference extends EditTextPreference {
    public CharSequence rawSummary;

    public PreviewEditTextPreference(Context context) {
        super(context, null);
    }

    public PreviewEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PreviewEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    public PreviewEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null for a null template or for a result that is blank after trimming. Example:
     * template "%s" with j0 null gives "", which becomes null.
     */
    public final String formatText(CharSequence summary) {
        if (summary == null) {
            return null;
        }
        String template = summary.toString();
        String formattedSummary;
        // apply current text to summary
        if (j0 != null) {
            formattedSummary = String.format(template, j0);
        } else {
            formattedSummary = String.format(template, "");
        }
        // avoid empty summary in Preference View
        if (formattedSummary.trim().length() == 0) {
            formattedSummary = null;
        }
        return formattedSummary;
    }

    @Override
    public final CharSequence h() {
        // The unformatted summary is fetched once and cached, so later calls always format the
        // original template.
        if (rawSummary == null) {
            rawSummary = super.h();
        }
        return formatText(rawSummary);
    }

    @Override
    public final void z(String text) {
        // Line breaks and tabs are removed before the length cut, so the 255 limit counts only the
        // kept characters.
        if (text != null) {
            text = text.replace("\n", "");
            text = text.replace("\r", "");
            text = text.replace("\t", "");
        }
        // limit length
        if (text != null && text.length() > 255) {
            text = text.substring(0, 255);
        }

        super.z(text);
        if (rawSummary != null) {
            // apply text to summary
            CharSequence summary = formatText(rawSummary);
            // A set b0 is reported rather than overwritten. y is replaced and j() called only when
            // the formatted summary actually differs.
            if (b0 != null) {
                ErrorReporter.report("Preference already has a SummaryProvider set.");
            } else if (!TextUtils.equals(y, summary)) {
                y = summary;
                j();
            }
        }

    }
}
