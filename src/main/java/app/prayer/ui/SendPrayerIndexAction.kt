/*
 * Sends the given index to the view as a ShowDorneLixEvent.
 */
package app.prayer.ui

internal class SendPrayerIndexAction(
    private val viewModel: PrayerViewModel,
    val index: Int
) {
    suspend fun run() {
        viewModel.viewEventChannel.send(ShowDorneLixEvent(index))
    }
}
