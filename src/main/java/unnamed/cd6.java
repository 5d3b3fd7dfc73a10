/*
 * Holds a single reference and acts as a present optional value. Equality and hashing follow the
 * held reference, toString prints "Optional.of(...)", and c applies a function to the reference
 * and wraps the result in a new cd6.
 */
package unnamed;

public final class cd6 extends kk2 {
    public final Object reference;

    public cd6(Object reference) {
        this.reference = reference;
    }

    @Override
    public final boolean equals(Object firstObject) {
        if (firstObject instanceof cd6) {
            final cd6 secondObject = (cd6) firstObject;
            boolean result = this.reference.equals(secondObject.reference);
            return result;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Adding a constant keeps the hash distinct from the bare reference's hash; overflow
        // simply wraps.
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String obj = this.reference.toString();
        int len = obj.length();
        // 13 is "Optional.of(" (12 characters) plus the closing parenthesis.
        StringBuilder sb = new StringBuilder(len + 13);
        sb.append("Optional.of(");
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final kk2 c(xc6 function) {
        Object reference = this.reference;
        Object result = function.apply(reference);
        ac0.R(result, "the Function passed to Optional.transform() must not return null.");
        return new cd6(result);
    }

    @Override
    public final Object b() {
        return this.reference;
    }

}
