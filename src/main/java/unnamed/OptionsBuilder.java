/*
 * Collects three settable fields and passes them to a new Options, fixing the remaining
 * constructor arguments to null or false.
 */
package unnamed;

public final class OptionsBuilder {

    public boolean enabled;
    public String name;
    public boolean secure;

    public final Options build() {
        return new Options(enabled, name, null,  secure, null, null, false);
    }
}
