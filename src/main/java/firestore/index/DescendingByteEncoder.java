/*
 * Mirror of AscendingByteEncoder: every value goes to the wrapped encoder's orderedCode with the
 * descending encoding, which reverses byte order so larger values sort first. Because the encoder
 * is shared, writes made through both views land in one output in call order.
 */
package firestore.index;

import com.google.protobuf.ByteString;

public final class DescendingByteEncoder extends com.google.firebase.firestore.index.DirectionalIndexByteEncoder {
	public final com.google.firebase.firestore.index.IndexByteEncoder encoder;

	public DescendingByteEncoder(com.google.firebase.firestore.index.IndexByteEncoder encoder) {
		this.encoder = encoder;
	}

	@Override
	public final void writeBytes(ByteString value) {
		this.encoder.orderedCode.writeBytesDescending(value);
	}

	@Override
	public final void writeDouble(double value) {
		this.encoder.orderedCode.writeDoubleDescending(value);
	}

	@Override
	public final void writeInfinity() {
		this.encoder.orderedCode.writeInfinityDescending();
	}

	@Override
	public final void writeLong(long value) {
		this.encoder.orderedCode.writeSignedLongDescending(value);
	}

	@Override
	public final void writeString(String value) {
		this.encoder.orderedCode.writeUtf8Descending(value);
	}

}
