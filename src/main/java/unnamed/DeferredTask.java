/*
 * Runnable whose mode picks the job. Mode 0 creates and starts an IdClient for the holder when
 * none exists and the holder is enabled; other modes refresh through IdClientTasks with the
 * holder's context.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class DeferredTask implements Runnable {

	public DeferredTask(final IdClientHolder receiver, final int mode) {

		super();
		this.mode = mode;
		this.owner = receiver;
	}


	public final IdClientHolder owner;

	public final int mode;

	@Override
	public final void run()
	{
		switch (mode) {
		case 0: {
			final IdClientHolder holder = this.owner;
			Objects.requireNonNull(holder);
			try
			{
				if (false) {
					throw (ServiceRepairableException) null;
				}
				if (holder.client == null && holder.enabled) {
					final IdClient client = new IdClient(holder.context, 30000L, false);
					client.start(true);
					// The client is stored only after start returns, and each caught failure
					// leaves the field null, so a later mode-0 run tries again.
					holder.client = client;
				}
			}
			catch (final ServiceUnavailableException e) {
				holder.client = null;
			} catch (final IOException e) {
				holder.client = null;
			} catch (final ServiceRepairableException e) {
				holder.client = null;
			}
		} break;

		default: {
			IdClientTasks.refresh(this.owner.context);
		} break;
	}
	}

}
