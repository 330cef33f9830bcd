package app.home

import app.azan.EventLogger

/**
 * Read Quran tap on the home screen.
 *
 * Logs the interaction, stamps a fresh `native_ad_refresh_time`, sets
 * `screen_navigation_time = true`, then hands a ReadQuranEvent to the
 * view model.
 */
internal class ReadQuranTapAction(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke() {
        // The event name is passed as both arguments, so changing one without the other splits the
        // logged value from its key.
        EventLogger.logEvent("home_screen_read_quran_tap", "home_screen_read_quran_tap")
        // Stores the ad refresh time and the navigation flag.
        viewModel.appRepository.stashNavigationFreshness()
        // Only queued as pending here, unlike the settings tap, which sends straight to the event
        // channel.
        viewModel.setPendingEvent(ReadQuranEvent)
    }
}
