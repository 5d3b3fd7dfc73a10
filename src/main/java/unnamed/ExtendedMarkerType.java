/*
 * Sub-interface of MarkerType that adds no members of its own.
 */
package unnamed;

public interface ExtendedMarkerType extends MarkerType {
}
