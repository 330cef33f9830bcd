/*
 * Logs the index tap and queues LanraToTapAction as the pending event.
 */
package app.home

import app.azan.EventLogger

internal suspend fun HomeViewModel.lanraToTap() {
    EventLogger.logEvent("home_Screen_juzz_index_tap", "home_Screen_juzz_index_tap")
    setPendingEvent(LanraToTapAction)
}
