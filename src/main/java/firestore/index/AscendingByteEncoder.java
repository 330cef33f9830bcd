/*
 * Directional view over an IndexByteEncoder that writes each value into the shared orderedCode
 * with its ascending encoding, so byte order follows value order. Each method is a single forward;
 * DescendingByteEncoder is the mirror, and both can wrap the same encoder.
 */
package firestore.index;

import com.google.protobuf.ByteString;

public final class AscendingByteEncoder extends com.google.firebase.firestore.index.DirectionalIndexByteEncoder {
	public final com.google.firebase.firestore.index.IndexByteEncoder encoder;

	public AscendingByteEncoder(com.google.firebase.firestore.index.IndexByteEncoder encoder) {
		this.encoder = encoder;
	}

	@Override
	public final void writeBytes(ByteString value) {
		this.encoder.orderedCode.writeBytesAscending(value);
	}

	@Override
	public final void writeDouble(double value) {
		this.encoder.orderedCode.writeDoubleAscending(value);
	}

	@Override
	public final void writeInfinity() {
		this.encoder.orderedCode.writeInfinityAscending();
	}

	@Override
	public final void writeLong(long value) {
		this.encoder.orderedCode.writeSignedLongAscending(value);
	}

	@Override
	public final void writeString(String value) {
		this.encoder.orderedCode.writeUtf8Ascending(value);
	}

}
