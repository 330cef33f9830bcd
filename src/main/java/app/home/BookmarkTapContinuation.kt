/*
 * Logs the bookmark tap, then queues BookmarkTapAction as the pending event rather than sending it
 * now.
 */
package app.home

import app.azan.EventLogger

internal suspend fun HomeViewModel.bookmarkTap() {
    EventLogger.logEvent("home_screen_bookmark_tap", "home_screen_bookmark_tap")
    setPendingEvent(BookmarkTapAction)
}
