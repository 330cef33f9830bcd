package app.prayer.ui

internal suspend fun PrayerViewModel.collectPrayerFlowThree() {
    val viewModel = this
    with(viewModel) {
        // Suspends until the event channel accepts the Ramadan settings effect.
        effectChannel.send(OpenRamadanSettings)
    }
}
