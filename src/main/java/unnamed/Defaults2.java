/*
 * Holds one integer constant, NONE, set to 0 when the class is initialized.
 */
package unnamed;

public abstract class Defaults2 {
    public static final int NONE;

    static {
        NONE = 0;
        Defaults2.class.getClassLoader();
    }
}
