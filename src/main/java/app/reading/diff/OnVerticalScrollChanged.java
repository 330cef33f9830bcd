/*
 * Immutable UI event carrying one enabled flag, with value equality so events from the same flag
 * compare equal and hash identically.
 */
package app.reading.diff;


public final class OnVerticalScrollChanged extends UiEvent {
    public final boolean enabled;

    public OnVerticalScrollChanged(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof OnVerticalScrollChanged)) {
            return false;
        }

        return ((OnVerticalScrollChanged)other).enabled == this.enabled;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives one fixed value per flag, keeping hashCode consistent with
        // equals.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "OnVerticalScrollChanged(enabled=" + this.enabled + ")";
    }
}
