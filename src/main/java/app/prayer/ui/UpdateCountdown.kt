/*
 * Recomputes the countdown text from PrayerTimeAlarms' static prayer data and writes it, with the
 * current prayer index, into UI state. For six minutes after the current prayer's time, that
 * prayer is shown as elapsed, with time counted since it. Otherwise the text counts down to the
 * next prayer. If either the prayer times or the current prayer calendar is null, nothing is
 * updated.
 */
package app.prayer.ui

import android.util.Log

import java.util.GregorianCalendar

import kotlinx.coroutines.flow.update
import prayeralarm.PrayerTimeAlarms
import prayercalc.PrayerTimes
import app.prayer.model.NextPrayerInfo

internal suspend fun PrayerViewModel.updateCountdown() {
    val viewModel = this
    with(viewModel) {
        val context = repository.context

        // Next prayer info for the countdown
        val prayerInfo = if (PrayerTimeAlarms.prayerTimes != null) {
            val now = GregorianCalendar()
            val currentPrayerCal = PrayerTimeAlarms.currentPrayerCalendar
            if (currentPrayerCal != null) {
                // Example: a current prayer at 12:00:00 with now at 12:04:30 gives diffMs 270000,
                // within 360000, so it counts as elapsed. At 12:06:01, diffMs is 361000 and falls
                // to the next-prayer branch, as does any negative diff.
                val diffMs = now.timeInMillis - currentPrayerCal.timeInMillis
                // The current prayer counts as elapsed for six minutes after its time
                val withinSixMinutes = diffMs >= 0 && diffMs <= 6 * 60 * 1000L
                val prayerName = if (withinSixMinutes) {
                    // A null name from either lookup becomes empty text instead of failing.
                    PrayerTimes.getPrayerName(context, PrayerTimeAlarms.prayerIndex, now) ?: ""
                } else {
                    PrayerTimeAlarms.getNextPrayerName(context) ?: ""
                }
                val timeText = if (withinSixMinutes) {
                    PrayerTimeAlarms.formatTimeFromCurrentPrayer2(context, now)
                } else {
                    PrayerTimeAlarms.formatTimeToNextPrayer2(context, now)
                }
                NextPrayerInfo(
                    prayerName = prayerName,
                    currentPrayerIndex = PrayerTimeAlarms.prayerIndex,
                    timeUntil = timeText,
                    isElapsed = withinSixMinutes,
                )
            } else null
        } else null

        Log.d("PrayerViewModel", "updateCountdown $prayerInfo")

        if (prayerInfo != null) {
            val nextPrayerText = repository.getNextPrayerText(
                prayerName = prayerInfo.prayerName,
                timeUntil = prayerInfo.timeUntil,
                isElapsed = prayerInfo.isElapsed,
            )

            // Only nextPrayerText and currentPrayerIndex inside prayerTimes change; the other
            // prayer time fields are kept.
            uiState.update {
                it.copy(prayerTimes = it.prayerTimes.copy(
                    nextPrayerText = nextPrayerText,
                    currentPrayerIndex = prayerInfo.currentPrayerIndex,
                ))
            }

            // At prayer index 2, pass the set time text on to applySunriseTime
            if (prayerInfo.currentPrayerIndex == 2) {
                // The sunrise text is read back from state after the update above.
                val pendingSunriseTimezoneText = uiState.value.prayerTimes.sunriseTime
                // Empty text and the "--:--" placeholder are skipped, so applySunriseTime only gets
                // a real time.
                if (pendingSunriseTimezoneText.isNotEmpty() && pendingSunriseTimezoneText != "--:--") {
                    PrayerViewModel.applySunriseTime(viewModel, pendingSunriseTimezoneText)
                }
            }
        }

    }
}
