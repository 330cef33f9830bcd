/*
 * Reader event carrying whether vibration should be on. shouldVibrate is its only field and alone
 * decides equals, hashCode and toString, while getEnabled returns that same field.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class UpdateVibration extends DatabaseBuilder {
    public final boolean shouldVibrate;

    /** The reader view model's name for shouldVibrate. */
    public boolean getEnabled() {
        return this.shouldVibrate;
    }

    public UpdateVibration(boolean shouldVibrate) {
        this.shouldVibrate = shouldVibrate;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A true event and a false event never compare equal.
        return (obj instanceof UpdateVibration) && this.shouldVibrate == ((UpdateVibration) obj).shouldVibrate;
    }

    public int hashCode() {
        return Boolean.hashCode(this.shouldVibrate);
    }

    public String toString() {
        return "UpdateVibration(shouldVibrate=" + this.shouldVibrate + ")";
    }
}
