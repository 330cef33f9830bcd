package app.prayer.ui

internal suspend fun PrayerViewModel.collectPrayerFlowFour() {
    val viewModel = this
    with(viewModel) {
        // Suspends until the event channel accepts the Ramadan calendar effect.
        effectChannel.send(OpenRamadanCalendar)
    }
}
