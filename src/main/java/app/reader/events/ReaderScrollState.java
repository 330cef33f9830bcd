/*
 * Payload-free event shared through INSTANCE; equals accepts any ReaderScrollState and hashCode is
 * one fixed constant.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class ReaderScrollState extends DatabaseBuilder {
    public static final ReaderScrollState INSTANCE = new ReaderScrollState();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ReaderScrollState) && true;
    }

    public int hashCode() {
        return 1203237465;
    }

    public String toString() {
        // The printed label is ScrollStateIdle, not the class name, so logs show that text.
        return "ScrollStateIdle";
    }
}
