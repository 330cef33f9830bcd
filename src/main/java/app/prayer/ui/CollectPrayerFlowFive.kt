package app.prayer.ui

internal suspend fun PrayerViewModel.collectPrayerFlowFive() {
    val viewModel = this
    with(viewModel) {
        // Suspends until the event channel accepts the sunrise settings effect.
        effectChannel.send(OpenSunriseSettings)
    }
}
