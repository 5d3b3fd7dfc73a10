/*
 * A mutable pair of float coordinates that either constructor leaves at zero.
 */
package unnamed;

public final class FloatPoint {
    public float x;
    public float y;

    public FloatPoint() {}

    public FloatPoint(int value) {}
}
