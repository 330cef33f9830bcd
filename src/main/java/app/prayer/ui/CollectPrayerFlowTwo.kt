package app.prayer.ui

private suspend fun PrayerViewModel.collectPrayerFlowTwo() {
    val viewModel = this
    with(viewModel) {
        // Suspends until the effect channel accepts the DST settings effect.
        effectChannel.send(OpenDstSettings)
    }
}
