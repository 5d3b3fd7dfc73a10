/*
 * Names one of two directions, inbound or outbound.
 */
package unnamed;

public enum Direction {
    INBOUND,
    OUTBOUND
}
