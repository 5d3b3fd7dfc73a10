/*
 * Named separator value that can join an iterator's elements into a StringBuilder and apply itself
 * to a MutableTarget. The shared constants are grouped by kind 0 to 2 and print as their separator
 * string. Instances from the one-argument constructor get kind 3 and fall back to Object's
 * toString.
 */
package unnamed;

import java.util.Objects;

import java.io.IOException;
import java.util.Iterator;

public final class PrefixMode implements TargetApplicable {
	public static final PrefixMode ENABLED = new PrefixMode("ENABLED", 0);
	public static final PrefixMode DISABLED = new PrefixMode("DISABLED", 0);
	public static final PrefixMode DESTROYED = new PrefixMode("DESTROYED", 0);

	public static final PrefixMode TINK_PREFIX_1 = new PrefixMode("TINK", 1);
	public static final PrefixMode NO_PREFIX_1 = new PrefixMode("NO_PREFIX", 1);

	public static final PrefixMode TINK_PREFIX_2 = new PrefixMode("TINK", 2);
	public static final PrefixMode CRUNCHY_PREFIX = new PrefixMode("CRUNCHY", 2);
	public static final PrefixMode LEGACY_PREFIX = new PrefixMode("LEGACY", 2);
	public static final PrefixMode NO_PREFIX_2 = new PrefixMode("NO_PREFIX", 2);

	public final int kind;
	public final String separator;

	public PrefixMode(String separator) {
		this.kind = 3;
		// Rejects a null separator with NullPointerException before it is stored.
		separator.getClass();
		this.separator = separator;
	}


	public final void joinTo(StringBuilder buf, Iterator iterator) {
		try {
			// Elements are appended in iterator order with the separator only between them: [a, b,
			// c] gives "a<sep>b<sep>c", a single element gives just that element, and an empty
			// iterator appends nothing; a null element throws NullPointerException.
			if (iterator.hasNext()) {
				Object element = iterator.next();
				Objects.requireNonNull(element);
				((Appendable) buf).append(element instanceof CharSequence ? (CharSequence) element : element.toString());
				while (iterator.hasNext()) {
					((Appendable) buf).append(separator);
					Object nextElement = iterator.next();
					Objects.requireNonNull(nextElement);
					((Appendable) buf).append(nextElement instanceof CharSequence ? (CharSequence) nextElement : nextElement.toString());
				}
			}
		} catch (IOException e) {
			ExceptionHandler.handle(e);
			return;
		}
	}

	@Override
	public final String toString() {
		int kind = this.kind;
		switch (kind) {
			case 0:
			case 1:
			case 2:
				return separator;
			default:
				return super.toString();
		}
	}

	public PrefixMode(String separator, int kind) {
		this.kind = kind;
		this.separator = separator;
	}

	@Override
	public final void applyTo(Object m) {
		((MutableTarget) m).setSeparator(separator);
	}
}
