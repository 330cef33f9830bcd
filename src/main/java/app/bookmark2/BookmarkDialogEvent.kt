package app.bookmark2

/**
 * Common supertype of the one-off events ReaderViewModel sends the reading screen through its
 * eventFlow (the bookmark dialog and its outcome, scrolling, leaving the screen).
 */
abstract class BookmarkDialogEvent
