package app.navigation

import app.prayer.model.PrayerDateInfo
import app.prayer.settings.PrayerDisplayHelper
import java.util.Calendar

class CurrentDateUseCase(
    val repository: PrayerDisplayHelper
) {

    /**
     * Gets today's date-based prayer info.
     *
     * Gets the current date and builds PrayerTimeInfo.
     *
     * @return PrayerTimeInfo for today.
     */
    fun getToday(): PrayerDateInfo {
        // The adjustment is read before building so today's info uses the same shift as navigated
        // days.
        val adjustment = repository.repository.hijriOffset
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is 0-based, matching what buildDayInfo receives from date navigation.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)
        return repository.getTodayPrayerInfo(year, month, day, adjustment)
    }
}
