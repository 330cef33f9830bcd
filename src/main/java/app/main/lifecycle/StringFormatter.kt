package app.main.lifecycle

import app.ads.AdPlacement
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * Handles an ad placement handed back to the home screen (CityCallback kind 7) through
 * [prayerTimesAdCoroutine].
 */
class StringFormatter(private val adType: AdPlacement, private val activity: BaseActivity) {
    suspend fun run() {
        prayerTimesAdCoroutine(adType, activity)
    }
}
