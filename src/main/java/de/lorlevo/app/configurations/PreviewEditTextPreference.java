package de.lorlevo.app.configurations;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

import unnamed.ErrorReporter;

/**
 * Edit text preference whose summary is a String.format template filled with getText().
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
     * template "%s" with getText() null gives "", which becomes null.
     */
    public final String formatText(CharSequence summary) {
        if (summary == null) {
            return null;
        }
        String template = summary.toString();
        String formattedSummary;
        // apply current text to summary
        if (getText() != null) {
            formattedSummary = String.format(template, getText());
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
    public final CharSequence getSummary() {
        // The unformatted summary is fetched once and cached, so later calls always format the
        // original template.
        if (rawSummary == null) {
            rawSummary = super.getSummary();
        }
        return formatText(rawSummary);
    }

    @Override
    public final void setText(String text) {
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

        super.setText(text);
        if (rawSummary != null) {
            // apply text to summary
            CharSequence summary = formatText(rawSummary);
            // A set summary provider is reported rather than overwritten. The summary is set only when
            // the formatted summary actually differs.
            if (getSummaryProvider() != null) {
                throw new IllegalStateException("Preference already has a SummaryProvider set.");
            } else if (!TextUtils.equals(super.getSummary(), summary)) {
                setSummary(summary);
            }
        }

    }
}
