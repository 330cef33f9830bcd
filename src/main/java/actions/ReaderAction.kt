package actions

import app.bookmark2.BookmarkDialogEvent

/**
 * Tells the reading screen to leave: GO_BACK goes through the back-press interstitial first,
 * CLOSE pops the screen at once (ReaderViewModel sends them, ScreenOnCollector acts on them).
 */
class ReaderAction private constructor() : BookmarkDialogEvent() {
    companion object {
        @JvmField
        val GO_BACK = ReaderAction()

        @JvmField
        val CLOSE = ReaderAction()
    }
}
