/*
 * Builds DelegateLastClassLoader instances, taking the parent first but passing the classpath
 * first, in the constructor's order.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderFactory {
	public static void noOp() {}

	public static DelegateLastClassLoader createDelegateLastLoader(ClassLoader parent, String classpath) {
		return new DelegateLastClassLoader(classpath, parent);
	}
}
