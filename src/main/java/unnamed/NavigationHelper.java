package unnamed;

/**
 * Type of SearchFragmentBase.navigationHelper; nothing in the app sets or calls it.
 */
public final class NavigationHelper {
}
