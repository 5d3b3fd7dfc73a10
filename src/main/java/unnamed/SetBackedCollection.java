/*
 * Hands the given set unchanged to BaseListener and adds no behavior.
 */
package unnamed;

import java.util.Set;

public final class SetBackedCollection extends BaseListener {

	public SetBackedCollection(Set<?> set) {
		super(set);
	}
}
