/*
 * Immutable reading-change event recording an isLocked flag; two events are equal exactly when
 * their isLocked values match.
 */
package app.reading.diff;

public final class NotifyOrientationChanged extends ReadingChangeEvent {
    public final boolean isLocked;

    public NotifyOrientationChanged(boolean isLocked) {
        this.isLocked = isLocked;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof NotifyOrientationChanged)) {
            return false;
        }

        return ((NotifyOrientationChanged)other).isLocked == this.isLocked;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields one of two fixed values, consistent with equals since equal
        // flags hash identically.
        return Boolean.hashCode(this.isLocked);
    }

    @Override
    public final String toString() {
        return "NotifyOrientationChanged(isLocked=" + this.isLocked + ")";
    }
}
