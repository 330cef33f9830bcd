/*
 * Stream operation that applies one int. Mode 0 sets the maximum inbound message size, mode 1 the
 * maximum outbound size, and any other mode passes the value to request.
 */
package worker;

// mode selects which stream setting receives the value.
public final class ModeOperation implements ChannelOperation {
    public final int mode;
    public final int value;

	public ModeOperation(int value, int mode) {
		this.mode = mode;
		this.value = value;
	}

	@Override
	public void apply(ChannelVisitor channelVisitor) {
		switch (mode) {
			case 0  -> channelVisitor.stream.setMaxInboundMessageSize(value);
			case 1  -> channelVisitor.stream.setMaxOutboundMessageSize(value);
			default  -> channelVisitor.stream.request(value);
		}
	}
}
