/*
 * Payload-free event shared through INSTANCE; equals accepts any ScrollToCurrentSurah, so even a
 * second instance matches, and hashCode returns one fixed constant.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class ScrollToCurrentSurah extends DatabaseBuilder {
    public static final ScrollToCurrentSurah INSTANCE = new ScrollToCurrentSurah();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ScrollToCurrentSurah) && true;
    }

    public int hashCode() {
        return 2104490181;
    }

    public String toString() {
        return "ScrollToCurrentSurah";
    }
}
