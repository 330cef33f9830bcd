/*
 * Logs the go-to-page tap and sends GotoPageTapAction straight to eventChannel, skipping the
 * pending slot.
 */
package app.home

import app.azan.EventLogger

internal suspend fun HomeViewModel.gotoPageTap() {
    EventLogger.logEvent("home_screen_goto_page_tap", "home_screen_goto_page_tap")
    eventChannel.send(GotoPageTapAction)
}
