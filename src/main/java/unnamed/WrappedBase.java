/*
 * Final WrapperBase that passes its message straight to the superclass constructor.
 */
package unnamed;

public final class WrappedBase extends WrapperBase {
	public WrappedBase(GeneratedMessageBase msg) {
		super(msg);
	}
}
