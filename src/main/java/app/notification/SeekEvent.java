/*
 * Value event carrying a seek target, which HeadsetMediaCallback.onSeekTo hands to the player
 * callback; two events are equal exactly when their positions match.
 */
package app.notification;

import app.session2.StringFormatter;

public final class SeekEvent extends ProviderDelegate {
	public final long position;

	public SeekEvent(long pos) {
		position = pos;
	}

	@Override
	public final boolean equals(Object input) {
		// The same reference is equal without further checks.
		if (this != input) {
			if (!(input instanceof SeekEvent)) {
				return false;
			} else if (position != ((SeekEvent) input).position) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(position);
	}

	@Override
	public final String toString() {
		return StringFormatter.surround("Seek(position=", ")", position);
	}
}
