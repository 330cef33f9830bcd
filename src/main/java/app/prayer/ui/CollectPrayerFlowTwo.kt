package app.prayer.ui

internal suspend fun PrayerViewModel.collectPrayerFlowTwo() {
    val viewModel = this
    with(viewModel) {
        // Suspends until the event channel accepts the DST settings effect.
        effectChannel.send(OpenDstSettings)
    }
}
