package app.prayer.ui

internal suspend fun PrayerViewModel.collectPrayerFlowFive() {
    val viewModel = this
    with(viewModel) {
        // Suspends until the effect channel accepts the sunrise settings effect.
        effectChannel.send(OpenSunriseSettings)
    }
}
