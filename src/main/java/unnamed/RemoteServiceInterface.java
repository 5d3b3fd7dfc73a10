/*
 * Remote IInterface contract for fetching session info and registering a callback together with a
 * response listener.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
  SessionInfo fetchSession();

  void registerListener(ClientCallback clientCallback, ResponseListener responseListener);
}
