package app.home

import app.azan.EventLogger

/**
 * Settings tap on the home screen.
 *
 * Logs the interaction, does the same navigation bookkeeping as ReadQuran
 * and emits NavigateToSettings.
 */
internal class SettingTapAction(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke() {
        EventLogger.logEvent("home_screen_setting_tap", "home_screen_setting_tap")
        // Same freshness bookkeeping as the Read Quran tap, but through repository rather than
        // appRepository.
        viewModel.repository.stashNavigationFreshness()
        // Emitted directly instead of via setPendingEvent.
        viewModel.eventChannel.send(NavigateToSettings)
    }
}
