/*
 * Passes its IBinder, string and int straight to InterfaceProxy and adds no behaviour of its own.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy extends InterfaceProxy implements ClientCallback {

    public ServiceProxy(IBinder binder, String smb, int opcode) {
        super(binder, smb, opcode);
    }
}
