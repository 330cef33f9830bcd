/*
 * Reloads prayer times first and then calls startTimer, always in that order.
 */
package app.home

internal suspend fun HomeViewModel.reloadPrayerTimes() {
        loadPrayerTimes()
        startTimer()

    }
