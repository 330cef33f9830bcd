/*
 * Immutable reading-change event wrapping one enabled flag, with value-based equals and hashCode
 * so two events with the same flag are equal.
 */
package app.reading.diff;

public final class NotifyVibrationChanged extends ReadingChangeEvent {
    public final boolean enabled;

    public NotifyVibrationChanged(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        // Same-reference check returns early before any cast or field comparison.
        if(this == other) {
            return true;
        }

        if(!(other instanceof NotifyVibrationChanged)) {
            return false;
        }

        return ((NotifyVibrationChanged)other).enabled == this.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "NotifyVibrationChanged(enabled=" + this.enabled + ")";
    }
}
