/*
 * Player event requesting playback at a position; equality, hash and text all depend only on pos.
 */
package playback;

public final class PlayAtPositionEvent implements PlayerEvent {
	public final int pos;

	public PlayAtPositionEvent(int pos) {
		this.pos = pos;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof PlayAtPositionEvent)) {
			return false;
		}
		PlayAtPositionEvent other = (PlayAtPositionEvent) o;
		return pos == other.pos;
	}

	@Override
	public final int hashCode() {
		// Equal positions give equal hashes, matching equals.
		return Integer.hashCode(pos);
	}

	@Override
	public final String toString() {
		return "PlayAt(pos=" + pos + ")";
	}
}
