/*
 * Binder interface that receives a CallbackResult through its onResult method.
 */
package unnamed;

import android.os.IInterface;

public interface IResultCallback extends IInterface {
	public abstract void onResult(CallbackResult result);
}
