/*
 * Handles a click on a prayer's setting by logging an analytics event named after the prayer. When
 * interstitials are enabled, it stores the navigation event in pendingDorneLix and asks the view
 * to show an interstitial first. Otherwise it sends the navigation event directly.
 */
package app.prayer.ui

import app.ads.AdPlacement
import app.azan.EventLogger
import app.prayer.model.PrayerType

internal class PrayerSettingClickHandler(
    private val viewModel: PrayerViewModel,
    val click: PrayerClickEvent
) {
    suspend fun run() {
        val prayerType = click.prayerType
        val currentTime = click.currentTime
        val prayerName = when (prayerType) {
            // Fajr's name is "fajar" here, and the same string goes into both the logged event and
            // the navigation event.
            PrayerType.FAJR -> "fajar"
            PrayerType.SUNRISE -> "sunrise"
            PrayerType.DHUHR -> "dhuhr"
            PrayerType.ASR -> "asr"
            PrayerType.MAGHRIB -> "maghrib"
            PrayerType.ISHA -> "isha"
            PrayerType.TAHAJJUD -> "tahajjud"
        }
        EventLogger.logEvent("pt_prayer_setting_click_$prayerName", "pt_prayer_setting_click_$prayerName")
        if (viewModel.shouldShowForwardAd.isInterstitialEnabled()) {
            viewModel.pendingDorneLix = NavigateToDorneLix(prayerName, prayerType.index, currentTime)
            viewModel.viewEventChannel.send(ShowForwardInter(AdPlacement.INTERSTITIAL_ON_CLICK))
        } else {
            viewModel.viewEventChannel.send(NavigateToDorneLix(prayerName, prayerType.index, currentTime))
        }
    }
}
