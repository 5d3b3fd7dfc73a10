/*
 * Binder that adds nothing to BaseBinder apart from forwarding its BinderSource.
 */
package unnamed;

public final class LayoutBinder extends BaseBinder {
    public LayoutBinder(BinderSource source) {
        super(source);
    }
}
