/*
 * Fans a state change out to the registered listeners, each on its registration's handler thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerDispatcher {
	public final CopyOnWriteArrayList listeners;
	public final EventHost eventHost;

	public ListenerDispatcher(CopyOnWriteArrayList registrations, EventHost eventHost) {
		this.listeners = registrations;
		this.eventHost = eventHost;
	}

	public final void notifyListeners(StateChange stateChange) {
		// The loop runs over a snapshot of the copy-on-write list.
		for (ListenerRegistration registration : (CopyOnWriteArrayList<ListenerRegistration>) listeners) {
			ListenerCallback listener = registration.listener;
			Handler handler = registration.handler;
			DispatchTask task = new DispatchTask(stateChange, 4, listener);
			String tag = TagConstants.TAG;
			Looper looper = handler.getLooper();
			// Registrations whose looper thread has died are skipped; on the looper's own thread
			// the task runs at once, otherwise it is posted to run later.
			if (looper.getThread().isAlive()) {
				if (looper == Looper.myLooper()) {
					task.run();
				} else {
					handler.post(task);
				}
			}
		}
	}
}
