package app.prayer.ui

import app.prayer.model.LocationEntity

internal class CollectLocationAction(
    private val viewModel: PrayerViewModel
) {

    suspend fun run() {
        // Shows the stored location before listening for updates.
        viewModel.updateLocation(viewModel.repository.loadLocation())

        // collect suspends while the flow stays active, so the refreshed event below is sent only
        // after the flow completes.
        viewModel.observeLocationUseCase.repository.timesState
            .collect { loc: LocationEntity? ->
                viewModel.updateLocation(loc)
                viewModel.loadPrayerTimes()
            }
        viewModel.viewEventChannel.send(PrayerUiRefreshedEvent)
    }
}
