/*
 * Reader event carrying whether playback is running; two events are equal exactly when isPlaying
 * matches, and Boolean.hashCode keeps equal events hashing alike.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class BottomPlayerEvent extends DatabaseBuilder {
    public final boolean isPlaying;

    public BottomPlayerEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BottomPlayerEvent) && this.isPlaying == ((BottomPlayerEvent) obj).isPlaying;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isPlaying);
    }

    public String toString() {
        // The printed label is PlayerStateChanged, not the class name.
        return "PlayerStateChanged(isPlaying=" + this.isPlaying + ")";
    }
}
