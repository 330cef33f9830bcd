package app.reader.events;

import base.ReaderEvent;

/**
 * Stateless singleton event. Every instance equals every other and shares one fixed hash code.
 */
public final class StopAutoScroll extends ReaderEvent {
    public static final StopAutoScroll INSTANCE = new StopAutoScroll();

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
