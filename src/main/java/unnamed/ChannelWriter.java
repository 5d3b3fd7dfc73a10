/*
 * When a slot result arrives, sends the sink to the slot's message stream as a command tagged with
 * the owner's endpoint protocol key, then flushes the stream.
 */
package unnamed;

public final class ChannelWriter implements ResultCallback3 {

	public final ChannelOwner owner;
	public final MessageSink sink;

	public ChannelWriter(ChannelOwner owner, MessageSink sink) {
		this.owner = owner;
		this.sink = sink;
	}

	@Override
	public final void onResult(Slot slot) {
		MessageStream stream = slot.payload;
		ProtocolHandler tupleHandler = (ProtocolHandler) owner.endpoint.protocol;
		tupleHandler.getClass();
		ProtocolKey protocol = tupleHandler.key;
		MessageSink sink = this.sink;
		stream.send(new SendMessageCommand(sink, protocol));
		slot.payload.flush();
	}
}
