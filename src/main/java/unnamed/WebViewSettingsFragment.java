package unnamed;

/**
 * Settings fragment for the web_view_preference_key screen (root key set by WebViewSettingsActivity).
 */
public class WebViewSettingsFragment extends BasePreferenceFragment {
}
