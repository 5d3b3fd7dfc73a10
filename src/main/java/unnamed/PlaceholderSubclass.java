/*
 * Final concrete subclass of NetworkUtils with only an empty constructor.
 */
package unnamed;

public final class PlaceholderSubclass extends NetworkUtils {

    public PlaceholderSubclass() {
    }
}
