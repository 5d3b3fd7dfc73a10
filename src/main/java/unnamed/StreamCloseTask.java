/*
 * Runnable that delivers a stream event to a ChannelOwner's listener. Mode 0 reports the stored
 * close result, and any other mode reports readiness unless the owner is closed.
 */
package unnamed;

import io.grpc.internal.ClientStreamListener$RpcProgress;

public final class StreamCloseTask implements Runnable {
	public final int mode;
	public final StreamHolder holder;

	public StreamCloseTask(StreamHolder holder, int mode) {
		this.mode = mode;
		this.holder = holder;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				ChannelOwner closingOwner = (ChannelOwner) holder.stream;
				// Set before onClosed so that a ready task running afterwards skips onReady.
				closingOwner.closed = true;
				StreamEventListener listener = closingOwner.listener;
				ResultMessage2 result = closingOwner.closeResult;
				listener.onClosed((LogLevelSource) result.first, (ClientStreamListener$RpcProgress) result.second, (TrailerMetadata) result.third);
				return;

			default:
				ChannelOwner readyOwner = (ChannelOwner) holder.stream;
				if (!readyOwner.closed) {
					readyOwner.listener.onReady();
					return;
				}
				return;
		}
	}
}
