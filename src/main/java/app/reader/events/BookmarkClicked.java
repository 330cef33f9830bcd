/*
 * Payload-free reader event shared through INSTANCE; equals accepts any BookmarkClicked, so even a
 * second instance matches, and hashCode returns one fixed constant.
 */
package app.reader.events;

import data.DatabaseBuilder;

public final class BookmarkClicked extends DatabaseBuilder {
    public static final BookmarkClicked INSTANCE = new BookmarkClicked();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BookmarkClicked) && true;
    }

    public int hashCode() {
        return 519697586;
    }

    public String toString() {
        return "BookmarkClicked";
    }
}
