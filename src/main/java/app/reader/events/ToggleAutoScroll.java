/*
 * Payload-free event shared through INSTANCE; equals accepts any ToggleAutoScroll, so even a
 * second instance matches, and hashCode returns one fixed constant.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class ToggleAutoScroll extends DatabaseBuilder {
    public static final ToggleAutoScroll INSTANCE = new ToggleAutoScroll();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ToggleAutoScroll) && true;
    }

    public int hashCode() {
        return -2091931313;
    }

    public String toString() {
        return "ToggleAutoScroll";
    }
}
