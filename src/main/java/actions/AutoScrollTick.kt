package actions

import app.bookmark2.BookmarkDialogEvent

/**
 * One step of the auto-scroll loop: the reading screen scrolls its pages by [dy] pixels.
 */
data class AutoScrollTick(val dy: Int) : BookmarkDialogEvent()
