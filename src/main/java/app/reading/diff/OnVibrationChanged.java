/*
 * Immutable UI event wrapping a single enabled flag, compared and hashed by that flag only.
 */
package app.reading.diff;


public final class OnVibrationChanged extends UiEvent {
    public final boolean enabled;

    public OnVibrationChanged(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof OnVibrationChanged)) {
            return false;
        }

        // After the type check, equality reduces to comparing the two flags directly.
        return ((OnVibrationChanged)other).enabled == this.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        // Text form is OnVibrationChanged(enabled=true) or OnVibrationChanged(enabled=false).
        return "OnVibrationChanged(enabled=" + this.enabled + ")";
    }
}
