/*
 * Pushes the stored location to the view model, then reloads prayer times on every location the
 * flow emits.
 */
package app.prayer.ui

import app.prayer.model.LocationEntity

internal class CollectLocationAction(
    private val viewModel: PrayerViewModel
) {

    suspend fun run() {
        PrayerViewModel.updateLocation(viewModel, viewModel.repository.location)

        viewModel.observeLocationUseCase.repository.times
            .collect { loc: LocationEntity? ->
                PrayerViewModel.updateLocation(viewModel, loc)
                viewModel.loadPrayerTimes()
            }
        // Sent only after the collected flow completes, since collect suspends until then.
        viewModel.viewEventChannel.send(PrayerUiRefreshedEvent)
    }
}
