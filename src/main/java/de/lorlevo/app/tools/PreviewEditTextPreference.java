/*
 * Treats the stored summary as a format template filled in with n0. e() keeps the first summary
 * from super.e() in rawText and returns it formatted. x() removes line breaks and tabs, cuts the
 * text to 255 characters and passes it to super.x. Once rawText is set, x() also puts the new
 * formatted summary into C and calls g() if it changed.
 */
package de.lorlevo.app.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

public class PreviewEditTextPreference extends EditTextPreference {
	
	public CharSequence rawText;
	
	public PreviewEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	public PreviewEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr, 0);
	}
	
	public PreviewEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PreviewEditTextPreference(Context context) {
		super(context, null);
	}
	
	@Override
	public final CharSequence e() {
		if (rawText == null) {
			rawText = super.e();
		}
		return formatSummary(rawText);
	}
	
	@Override
	public void l() {
		super.l();
	}
	
	@Override
	public final void x(String text) {
		if (text != null) {
			text = text.replace("\n", "");
			text = text.replace("\r", "");
			text = text.replace("\t", "");
		}
		
		// E.g. a 300-character text keeps its first 255 characters.
		if (text != null && text.length() > 255) {
			text = text.substring(0, 255);
		}
		
		super.x(text);
		
		if (rawText == null) {
			return;
		}
		CharSequence summary = formatSummary(rawText);
		
		if (f0 != null) {
			throw new IllegalStateException("Preference already has a SummaryProvider set.");
		}
		if (!TextUtils.equals(C, summary)) {
			C = summary;
			g();
		}
	}
	
	public final String formatSummary(CharSequence summary) {
		if (summary == null)
			return null;
		String formatString = summary.toString();
		String result;
		if (n0 != null)
			result = String.format(formatString, n0);
		else
			result = String.format(formatString, "");
		// A blank result becomes null, e.g. template "%s" with n0 null gives "" and so null.
		return result.trim().length() == 0 ? null : result;
	}
}
