/*
 * Builds the settings screen by merging eight preference XML files into one hierarchy, then
 * optionally narrows the display to one nested screen. Because the root lookup runs only after
 * every file is added, the requested screen may come from any of them.
 */
package unnamed;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import de.lorlevo.app.R;

/**
 * Shows the app's settings (the same XML files whose defaults AppPreferences.resetDefaultPreferences
 * applies, in that order), or only the screen whose key the PREFERENCE_ROOT argument names.
 */
public class BasePreferenceFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The order of these calls sets the order of the top-level entries on the full settings
        // screen.
        addPreferencesFromResource(R.xml.settings_pro8);
        addPreferencesFromResource(R.xml.settings_pro11);
        addPreferencesFromResource(R.xml.settings_pro12);
        addPreferencesFromResource(R.xml.settings_pro10);
        addPreferencesFromResource(R.xml.settings_pro15);
        addPreferencesFromResource(R.xml.settings_pro13);
        addPreferencesFromResource(R.xml.settings_pro14);
        addPreferencesFromResource(R.xml.settings_pro9);
        // A null rootKey shows the whole merged tree.
        if (rootKey != null) {
            Preference root = findPreference(rootKey);
            // A missing key also throws, since null is not a PreferenceScreen. An ordinary
            // preference key throws instead of falling back to the full tree.
            if (!(root instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
            setPreferenceScreen((PreferenceScreen) root);
        }
    }
}
