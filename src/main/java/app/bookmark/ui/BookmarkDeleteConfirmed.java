/*
 * A stateless bookmark effect, reached through its one shared INSTANCE.
 */
package app.bookmark.ui;

public final class BookmarkDeleteConfirmed extends BookmarkEffect {
    public static final BookmarkDeleteConfirmed INSTANCE = new BookmarkDeleteConfirmed();
}
