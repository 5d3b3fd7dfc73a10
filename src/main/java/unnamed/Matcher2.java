/*
 * Base matcher whose defaults report disabled and match nothing.
 */
package unnamed;

public abstract class Matcher2 {

    public boolean isEnabled() {
        return false;
    }

    public boolean matches(int[] infos) {
        return false;
    }

}
