/*
 * Immutable UI event carrying one enabled flag, compared by value so two events with the same flag
 * are equal and share a hash code.
 */
package app.reading.diff;


public final class OnAutoScrollChanged extends UiEvent {
    public final boolean enabled;

    public OnAutoScrollChanged(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof OnAutoScrollChanged)) {
            return false;
        }

        return ((OnAutoScrollChanged)other).enabled == this.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        // Renders as OnAutoScrollChanged(enabled=true) or OnAutoScrollChanged(enabled=false).
        return "OnAutoScrollChanged(enabled=" + this.enabled + ")";
    }
}
