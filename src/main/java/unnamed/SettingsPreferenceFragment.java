package unnamed;

/**
 * Settings fragment for the whole settings.
 */
public class SettingsPreferenceFragment extends BasePreferenceFragment {
}
