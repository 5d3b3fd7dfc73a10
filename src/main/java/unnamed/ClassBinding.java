/*
 * Pairs a target class with a component factory, both fixed at construction.
 */
package unnamed;

public final class ClassBinding {
	public final Class targetClass;
	public final ComponentFactory provider;

	public ClassBinding(Class targetClass, ComponentFactory provider) {
		this.targetClass = targetClass;
		this.provider = provider;
	}
}
