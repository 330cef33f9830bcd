/*
 * Stream operation that encodes the message with the encoder's codec, writes it to the visitor's
 * stream and flushes right after.
 */
package worker;

public final class WriteMessage implements ChannelOperation {
	public final Encoder encoder;
	public final Object message;

	public WriteMessage(Encoder encoder, Object message) {
		this.encoder = encoder;
		this.message = message;
	}

	@Override
	public void apply(ChannelVisitor channelVisitor) {
		channelVisitor.stream.writeMessage(encoder.codec.encode(message));
		channelVisitor.stream.flush();
	}
}
