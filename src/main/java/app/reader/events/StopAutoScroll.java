/*
 * Payload-free singleton event; PAUSED is the same object as INSTANCE, so either name passes
 * identity and equals checks, and every instance shares one constant hash.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class StopAutoScroll extends DatabaseBuilder {
    public static final StopAutoScroll INSTANCE = new StopAutoScroll();
    /** The reader fragment's name for the same event. */
    public static final StopAutoScroll PAUSED = INSTANCE;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof StopAutoScroll) && true;
    }

    public int hashCode() {
        return -1500002243;
    }

    public String toString() {
        return "StopAutoScroll";
    }
}
