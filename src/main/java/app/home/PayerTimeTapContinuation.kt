/*
 * Logs the tap, stores the current time and a navigation flag through cityManager, then queues
 * ShowEvent as the pending event.
 */
package app.home

import app.azan.EventLogger

internal suspend fun HomeViewModel.payerTimeTap() {
    EventLogger.logEvent("home_screen_payer_time_tap", "home_screen_payer_time_tap")
    val currentTime = System.currentTimeMillis()
    // The value is milliseconds since the epoch, taken from System.currentTimeMillis.
    locationUseCase.repository.cityManager.saveLong(currentTime, "native_ad_refresh_time")
    locationUseCase.repository.cityManager.saveBoolean("screen_navigation_time", true)
    setPendingEvent(ShowEvent)
}
