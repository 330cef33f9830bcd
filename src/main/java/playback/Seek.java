/*
 * Player event carrying a seek position; two Seek events are equal exactly when pos matches, and
 * the hash is pos itself.
 */
package playback;

public final class Seek implements PlayerEvent {
	public final int pos;

	public Seek(int pos) {
		this.pos = pos;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Seek)) {
			return false;
		}
		Seek other = (Seek) o;
		return pos == other.pos;
	}

	@Override
	public final int hashCode() {
		return Integer.hashCode(pos);
	}

	@Override
	public final String toString() {
		return "Seek(pos=" + pos + ")";
	}
}
