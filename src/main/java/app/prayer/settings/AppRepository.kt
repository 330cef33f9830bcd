/*
 * Holds app-wide prayer screen state as MutableStateFlows that start empty or from saved settings,
 * and works out whether a prayer is current or next. The Hijri date and the dot flag are read once
 * at construction, so later setting changes don't reach them. getCurrentPrayerInfo reads
 * PrayerTimeManager and PrayerTimeAlarms directly rather than these flows.
 */
package app.prayer.settings

import android.content.Context
import free.alquran.holyquran.model.CitiesData
import hijri.HijriDateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import app.azan.CityManager
import models.PrayerInfo
import app.util.PrayerTimes
import prayeralarm.PrayerTimeAlarms
import app.data.SettingsRepository
import app.notify.TinyDB
import java.util.GregorianCalendar
import legacy.LegacyRepository
import prayer.PrayerTimeManager
import preferences.PremiumConfigRepository

class AppRepository(
    val context: Context,
    val repository: LegacyRepository,
    val premiumConfigRepository: PremiumConfigRepository,
    val tinyDB: TinyDB
) {
    val hijriDateState =
        MutableStateFlow(HijriDateUtils.formatHijriDate(repository.hijriOffset))

    val nextPrayerState = MutableStateFlow<Any?>(null)
    val countdownState = MutableStateFlow<Any?>(null)

    val citiesDataState = MutableStateFlow<CitiesData?>(null)
    val locationState = MutableStateFlow<Any?>(null)

    val adhanState = MutableStateFlow<Any?>(null)

    /**
     * True only when both preferences are stored false; each defaults to true, so with neither key
     * saved the flag starts false.
     */
    val showDotState =
        MutableStateFlow(
            !(tinyDB.preferences.getBoolean("showDot", true)
                    || tinyDB.preferences.getBoolean("showDotScrollVertical", true)))

    init {
        // Only a city with known coordinates is published
        val data = repository.getSavedPlace()
        if (data.latitude != 0.0 && data.longitude != 0.0) {
            citiesDataState.value = data
        }
    }

    fun getCurrentPrayerInfo(): PrayerInfo? {
        val cal = GregorianCalendar()

        if (PrayerTimeManager.prayerTimes == null) return null

        val todayAdhan = PrayerTimeAlarms.currentPrayerCalendar ?: return null
        val diff = cal.timeInMillis - todayAdhan.timeInMillis

        // The window is 100 * 3600 = 360,000 ms, six minutes: 90 s after the adhan diff is 90,000
        // and the current prayer is reported with that elapsed time; before the adhan diff is
        // negative and the next prayer is reported with 0.
        return if (diff >= 0 && diff <= 100 * 3600) {
            val prayer = PrayerTimeAlarms.formatTimeFromCurrentPrayer2(context, cal)
            val time = PrayerTimes.getPrayerName(context, PrayerTimeAlarms.prayerIndex, cal)
            PrayerInfo(prayer, time, diff, true)
        } else {
            val prayer = PrayerTimeAlarms.formatTimeToNextPrayer2(context, cal)
            val timeStr = PrayerTimeAlarms.getNextPrayerName(context)
            PrayerInfo(prayer, timeStr ?: "", 0, false)
        }
    }
}
