/*
 * Declares one no-argument get method returning an Object.
 */
package unnamed;

public interface Source {
    Object get();
}
