/*
 * Callback interface with one no-argument method that returns an Object.
 */
package unnamed;

public interface ObjectGetter {
    Object get();
}
