package app.bookmark.ui;

/**
 * The bookmarks screen's one-off effects (a play tap, the delete confirmation, closing), which the
 * view model hands back to the screen.
 */
public abstract class BookmarkEffect {
}
