/*
 * Refreshes the prayer-time alarms through PrayerTimeAlarms, sets the persisted "saudia" flag,
 * then publishes the saved place to the repository's city state.
 */
package app.startup

import app.prayer.settings.AppRepository
import prayeralarm.PrayerTimeAlarms

class SaudiaSetupTask(val repository: AppRepository, kind: Int) {
    fun setupSaudiaFlag() {
        val context = repository.context.applicationContext
        val tinyDb = repository.tinyDB
        PrayerTimeAlarms.updatePrayerTimes2(context, false, tinyDb)
        // Writes the flag only when it is unset, so repeat calls skip the write.
        if (!tinyDb.prefs.getBoolean("saudia", false)) {
            tinyDb.putBoolean("saudia", true)
        }
        // Runs after the alarm update, publishing the current (saved) city.
        repository.citiesDataState.value = repository.repository.getSavedPlace()
    }
}
