package app.prayer.ui

/** The prayer screen's view model as its row listener (PrayerTimeClickListener) sends to it. */
interface PrayerTimesViewModel {
    fun onEvent(event: PrayerEvent)
}
