/*
 * Reader event carrying whether the layout is landscape. Equality and hash depend only on
 * isLandscape, so two events with the same flag compare equal and hash alike.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class OrientationChanged extends DatabaseBuilder {
    public final boolean isLandscape;

    public OrientationChanged(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OrientationChanged) && this.isLandscape == ((OrientationChanged) obj).isLandscape;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isLandscape);
    }

    public String toString() {
        // The printed label repeats the field name, so logs show which way the flag points.
        return "OrientationChanged(isLandscape=" + this.isLandscape + ")";
    }
}
