/*
 * Payload-free event shared through INSTANCE; equals accepts any HideAutoScrollSlider, so even a
 * second instance matches, and hashCode returns one fixed constant.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class HideAutoScrollSlider extends DatabaseBuilder {
    public static final HideAutoScrollSlider INSTANCE = new HideAutoScrollSlider();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof HideAutoScrollSlider) && true;
    }

    public int hashCode() {
        return 1919656126;
    }

    public String toString() {
        return "HideAutoScrollSlider";
    }
}
