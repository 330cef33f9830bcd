/*
 * Payload-free event shared through INSTANCE; equals accepts any ReaderOrientation and hashCode is
 * one fixed constant.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class ReaderOrientation extends DatabaseBuilder {
    public static final ReaderOrientation INSTANCE = new ReaderOrientation();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ReaderOrientation) && true;
    }

    public int hashCode() {
        return -1240611500;
    }

    public String toString() {
        // The printed label is ScrollStateDragging, not the class name, so logs show that text.
        return "ScrollStateDragging";
    }
}
