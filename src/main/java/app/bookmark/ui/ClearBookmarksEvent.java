/*
 * A stateless bookmark effect, reached through its one shared INSTANCE.
 */
package app.bookmark.ui;

public final class ClearBookmarksEvent extends BookmarkEffect {
    public static final ClearBookmarksEvent INSTANCE = new ClearBookmarksEvent();
}
