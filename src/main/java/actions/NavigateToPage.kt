package actions

import app.bookmark2.BookmarkDialogEvent

/**
 * Tells the reading screen to show the page at adapter [position].
 */
data class NavigateToPage(val position: Int) : BookmarkDialogEvent()
