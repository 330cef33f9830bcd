/*
 * Immutable reading-change event carrying an isDark flag, with value equality so events built from
 * the same flag are interchangeable as map keys.
 */
package app.reading.diff;

public final class NotifyThemeChanged extends ReadingChangeEvent {
    public final boolean isDark;

    public NotifyThemeChanged(boolean isDark) {
        this.isDark = isDark;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof NotifyThemeChanged)) {
            return false;
        }

        return ((NotifyThemeChanged)other).isDark == this.isDark;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isDark);
    }

    @Override
    public final String toString() {
        // Produces text such as NotifyThemeChanged(isDark=true).
        return "NotifyThemeChanged(isDark=" + this.isDark + ")";
    }
}
