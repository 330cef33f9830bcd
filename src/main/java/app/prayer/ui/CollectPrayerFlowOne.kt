package app.prayer.ui

private suspend fun PrayerViewModel.collectPrayerFlowOne() {
    val viewModel = this
    with(viewModel) {
        // Suspends until the event channel accepts the permission request.
        effectChannel.send(RequestNotificationPermission)
    }
}
