/*
 * Sections that the preview sheet's switches are grouped under, one constant each.
 */
package unnamed;

/**
 * The section of the word info preview sheet a switch stands in (PreviewBottomSheet.buildSwitches).
 */
public enum SwitchCategory {
    FULL,
    SHOW,
    FEATURED
}
