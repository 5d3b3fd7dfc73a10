/*
 * EnablementPolicy whose isEnabled answers true in every case; it holds no state.
 */
package unnamed;

public final class AlwaysEnabledPolicy implements EnablementPolicy {
    @Override
    public final boolean isEnabled() {
        return true;
    }
}
