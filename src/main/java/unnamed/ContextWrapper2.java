/*
 * Subclass of WrapperBase that only passes its WrapperSource on to the base constructor.
 */
package unnamed;

public final class ContextWrapper2 extends WrapperBase {
    public ContextWrapper2(WrapperSource source) {
        super(source);
    }
}
