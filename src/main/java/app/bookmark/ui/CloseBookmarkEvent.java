/*
 * A stateless bookmark effect, reached through its one shared INSTANCE.
 */
package app.bookmark.ui;

public final class CloseBookmarkEvent extends BookmarkEffect {
    public static final CloseBookmarkEvent INSTANCE = new CloseBookmarkEvent();
}
