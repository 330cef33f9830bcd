package app.reader.events;

import base.ReaderEvent;

/**
 * Stateless singleton event. Any two instances compare equal and share one constant hash code.
 */
public final class ShowAutoScrollSlider extends ReaderEvent {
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
