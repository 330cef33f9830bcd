package app.home

import app.azan.EventLogger

internal suspend fun HomeViewModel.bookmarkTap() {
    EventLogger.logEvent("home_screen_bookmark_tap", "home_screen_bookmark_tap")
    // Held in pendingEvent instead of being sent on eventChannel straight away.
    pendingEvent = BookmarkTapAction
}
