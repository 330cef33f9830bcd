/*
 * Value event with the vibration switch state, sent by SettingsCheckedListener kind 0; two events
 * with the same flag are equal.
 */
package app.settings.ui;

public final class VibrationToggled implements SettingsEvent {
    public final boolean enabled;

    public VibrationToggled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VibrationToggled)) return false;
        VibrationToggled that = (VibrationToggled) other;
        return this.enabled == that.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        // The label carries an On prefix that the class name lacks.
        return "OnVibrationToggled(enabled=" + enabled + ")";
    }
}
