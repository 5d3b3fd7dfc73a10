package unnamed;

/**
 * Settings fragment for the collections_preference_key screen (root key set by CollectionsSettingsActivity).
 */
public class CollectionsPreferenceFragment extends BasePreferenceFragment {
}
