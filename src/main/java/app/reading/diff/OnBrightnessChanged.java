/*
 * Immutable UI event holding a single enabled flag; equals, hashCode and toString are all computed
 * from that one field.
 */
package app.reading.diff;


public final class OnBrightnessChanged extends UiEvent {
    public final boolean enabled;

    public OnBrightnessChanged(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        // Null and other types fall through here, since instanceof is false for both.
        if(!(other instanceof OnBrightnessChanged)) {
            return false;
        }

        return ((OnBrightnessChanged)other).enabled == this.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "OnBrightnessChanged(enabled=" + this.enabled + ")";
    }
}
