/*
 * Immutable reading-change event carrying one boolean, compared by value so equal flags give equal
 * events and equal hash codes.
 */
package app.reading.diff;

public final class NotifyAutoScrollChanged extends ReadingChangeEvent {
    public final boolean enabled;

    public NotifyAutoScrollChanged(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof NotifyAutoScrollChanged)) {
            return false;
        }

        // Only the flag decides equality; the class is final, so the instanceof test never accepts
        // a subclass.
        return ((NotifyAutoScrollChanged)other).enabled == this.enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "NotifyAutoScrollChanged(enabled=" + this.enabled + ")";
    }
}
