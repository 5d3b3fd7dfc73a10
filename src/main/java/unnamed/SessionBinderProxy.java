/*
 * Passes the binder, descriptor and version straight to ml3 and adds nothing.
 */
package unnamed;

import android.os.IBinder;

public final class SessionBinderProxy extends ml3 {

  public SessionBinderProxy(IBinder base, String descriptor, int version) {
    super(base, descriptor, version);
  }
}
