/*
 * Payload-free event shared through INSTANCE; equals accepts any ShowAutoScrollSlider, so even a
 * second instance matches, and hashCode returns one fixed constant.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class ShowAutoScrollSlider extends DatabaseBuilder {
    public static final ShowAutoScrollSlider INSTANCE = new ShowAutoScrollSlider();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShowAutoScrollSlider) && true;
    }

    public int hashCode() {
        return -1226061703;
    }

    public String toString() {
        return "ShowAutoScrollSlider";
    }
}
