/*
 * Immutable UI event carrying an int named enabled, with equality, hashing and string form taken
 * from that int alone.
 */
package app.reading.diff;


public final class OnDarkModeChanged extends UiEvent {
    public final int enabled;

    public OnDarkModeChanged(int enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof OnDarkModeChanged)) {
            return false;
        }

        return ((OnDarkModeChanged)other).enabled == this.enabled;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so an event built with 2 hashes to 2.
        return Integer.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "OnDarkModeChanged(enabled=" + this.enabled + ")";
    }
}
