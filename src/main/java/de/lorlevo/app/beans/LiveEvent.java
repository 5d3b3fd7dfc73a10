/*
 * Wraps a posted value with the set of consumer classes that have already taken it, so that each
 * class receives the value once.
 */
package de.lorlevo.app.beans;

import java.util.HashSet;
import java.util.Set;

/**
 * A value posted once through LiveData that each consumer handles once: {@link #consume} hands the
 * value to a consumer key the first time and null afterwards, while other keys still get it.
 */
public class LiveEvent<T> {
	private final T value;
	/** Arguments posted with the value. */
	public final Object[] args;
	private final Set<Class<?>> consumers = new HashSet<>();

	public LiveEvent(T value, Object... args) {
		this.value = value;
		this.args = args;
	}

	/** The value the first time this consumer asks, null after that. */
	public synchronized T consume(Class<?> consumer) {
		return consumers.add(consumer) ? value : null;
	}
}
