/*
 * Player event carrying a shutdown timer length in minutes; two events are equal when minutes
 * match, and Integer.hashCode makes the hash the minutes value itself.
 */
package playback;

public final class UpdateShutDownTimer implements PlayerEvent {
	public final int minutes;

	public UpdateShutDownTimer(int minutes) {
		this.minutes = minutes;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof UpdateShutDownTimer)) {
			return false;
		}
		UpdateShutDownTimer other = (UpdateShutDownTimer) o;
		return minutes == other.minutes;
	}

	@Override
	public final int hashCode() {
		return Integer.hashCode(minutes);
	}

	@Override
	public final String toString() {
		return "UpdateShutDownTimer(minutes=" + minutes + ")";
	}
}
