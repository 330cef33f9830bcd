/*
 * Immutable reading-change event holding a single enabled flag, with equals, hashCode and toString
 * all derived from that flag alone.
 */
package app.reading.diff;

public final class NotifyBrightnessChanged extends ReadingChangeEvent {
    public final boolean enabled;

    public NotifyBrightnessChanged(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        // Any other type, and null, is unequal because instanceof is false for null.
        if(!(other instanceof NotifyBrightnessChanged)) {
            return false;
        }

        return ((NotifyBrightnessChanged)other).enabled == this.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "NotifyBrightnessChanged(enabled=" + this.enabled + ")";
    }
}
