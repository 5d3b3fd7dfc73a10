/*
 * Word detail holder that removes the click listeners from its seven icons and answers flag
 * queries from an override map before falling back to stored preferences.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OverrideFlagsView extends WordDetailViewHolder {
	public final Map overrides;

	public OverrideFlagsView(View itemView, Activity activity, LinkedHashMap overrides) {
		super(itemView, activity);
		this.overrides = overrides;
		basicsPlayIcon.setOnClickListener(null);
		basicsCollapseIcon.setOnClickListener(null);
		translationInfoIcon.setOnClickListener(null);
		translationPlayIcon.setOnClickListener(null);
		translation2InfoIcon.setOnClickListener(null);
		translation2PlayIcon.setOnClickListener(null);
		basicsInfoIcon.setOnClickListener(null);

	}

	@Override
	public final boolean isFlagEnabled(String key) {
		// Example: overrides {"x" -> false} give false for "x" whatever the preferences hold; an
		// absent key or a null value falls through to the preference check.
		Boolean override = (Boolean) overrides.get(key);
		if (override != null) {
			return override;
		}
		return AppPreferences.containsWordInfo(key);
	}
}
