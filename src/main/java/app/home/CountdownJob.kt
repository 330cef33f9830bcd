package app.home

import kotlinx.coroutines.delay

/**
 * The countdown startTimer runs: once a second the next prayer's time text (or, just after an
 * adhan, the time since it) and name are read again, until the job is cancelled. A second with no
 * prayer times known leaves the texts as they are.
 */
internal suspend fun HomeViewModel.countdownJob() {
    while (true) {
        delay(1000)
        val info = repository.getCurrentPrayerInfo() ?: continue
        update { copy(nextPrayerTimeText = info.timeText, nextPrayerNameText = info.prayerName) }
    }
}
