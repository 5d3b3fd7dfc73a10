/*
 * An optional-style container: of rejects null through ud0.U, ofNullable maps null to the shared
 * EMPTY instance, and b returns the held value, which is null for EMPTY.
 */
package unnamed;

public final class ValueHolder implements s37, p37 {

    public static final ValueHolder EMPTY = new ValueHolder(null);
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public static ValueHolder of(Object instance) {
        ud0.U(instance, "instance cannot be null");
        return new ValueHolder(instance);
    }

    public static ValueHolder ofNullable(Object maybeNull) {
        return maybeNull == null ? EMPTY : new ValueHolder(maybeNull);
    }

    @Override
    public final Object b() {
        return value;
    }
}
