/*
 * Asks the view to reload prayer times by sending a single event.
 */
package app.prayer.ui

internal class ReloadPrayerTimesAction(
    private val viewModel: PrayerViewModel
) {
    suspend fun run() {
        viewModel.viewEventChannel.send(ReloadPrayerTimesEvent)
    }
}
