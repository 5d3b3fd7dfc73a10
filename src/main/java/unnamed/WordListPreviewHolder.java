/*
 * A WordViewHolder for the preview sheet whose isFeatureEnabled consults the overrides map first,
 * keyed like the stored word info preferences, so a row can be drawn with the sheet's switch
 * states without changing the saved settings.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A word list row in the word info preview sheet: shows the word with the sheet's switch states
 * instead of the stored word info set (the list counterpart of OverrideFlagsView).
 */
public final class WordListPreviewHolder extends WordViewHolder {
	/**
	 * Kept as given, not copied, so later edits by the sheet are seen on the next check; values
	 * must be Boolean or null for the cast in isFeatureEnabled.
	 */
	public final Map overrides;

	public WordListPreviewHolder(View itemView, FragmentActivity activity, LinkedHashMap overrides) {
		super(itemView, activity);
		this.overrides = overrides;
	}

	@Override
	public final boolean isFeatureEnabled(String key) {
		// An entry in overrides wins, even an explicit false; only a missing key or null value
		// falls back to the stored preference.
		Boolean override = (Boolean) overrides.get(key);
		if (override != null) {
			return override;
		}
		return AppPreferences.containsWordInfo(key);
	}
}
