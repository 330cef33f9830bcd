/*
 * Player event pairing a playback speed with an index; equality, hashing and text all use both
 * fields.
 */
package playback;

public final class UpdatePlaybackSpeed implements PlayerEvent {
	public final float speed;
	public final int index;

	public UpdatePlaybackSpeed(float speed, int index) {
		this.speed = speed;
		this.index = index;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof UpdatePlaybackSpeed)) {
			return false;
		}
		UpdatePlaybackSpeed other = (UpdatePlaybackSpeed) o;
		// Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
		// equals consistent with Float.hashCode.
		if (Float.compare(speed, other.speed) != 0) {
			return false;
		}
		return index == other.index;
	}

	@Override
	public final int hashCode() {
		int result = Float.hashCode(speed) * 31;
		return Integer.hashCode(index) + result;
	}

	@Override
	public final String toString() {
		return "UpdatePlaybackSpeed(speed=" + speed + ", index=" + index + ")";
	}
}
