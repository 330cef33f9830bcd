/*
 * Immutable UI event recording a locked flag; two events are equal exactly when their flags match,
 * and equal events hash alike.
 */
package app.reading.diff;


public final class OnRotationLockChanged extends UiEvent {
    public final boolean locked;

    public OnRotationLockChanged(boolean locked) {
        this.locked = locked;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof OnRotationLockChanged)) {
            return false;
        }

        // The class is final, so instanceof here admits only this exact type.
        return ((OnRotationLockChanged)other).locked == this.locked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.locked);
    }

    @Override
    public final String toString() {
        return "OnRotationLockChanged(locked=" + this.locked + ")";
    }
}
