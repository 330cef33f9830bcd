package app.startup

import app.prayer.settings.AppRepository
import prayeralarm.PrayerTimeAlarms

/**
 * The update-prayer-times role of SaudiaSetupTask (kind 2), on its own: recomputes today's prayer
 * times (and their alarms) for the stored location.
 */
class UpdatePrayerTimesUseCase(val repository: AppRepository) {
    operator fun invoke() {
        PrayerTimeAlarms.updatePrayerTimes(repository.context.applicationContext, false, repository.tinyDB)
    }
}
