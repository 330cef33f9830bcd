/*
 * Logs the read-Quran tap, records the current time and a navigation flag in tinyDB, and only then
 * sends ResetAd through eventChannel.
 */
package app.settings.ui

import app.azan.EventLogger
import android.util.Log

suspend fun SettingsViewModel.readQuranTap() {
    EventLogger.log("home_screen_read_quran_tap", "home_screen_read_quran_tap")
    val tinyDB = navigateToQuranUseCase.repository.tinyDB
    tinyDB.putLong(System.currentTimeMillis(), "native_ad_refresh_time")
    tinyDB.putBoolean("screen_navigation_time", true)
    Log.e("CHECK_RAMADAN_CARD", "send event")
    eventChannel.send(ResetAd)
}
