package app.navigation

import app.prayer.model.PrayerTimeInfo
import app.prayer.settings.PrayerDisplayHelper
import app.ui.indicator.NotificationPermissionManager
import java.util.Calendar

class CurrentDateUseCase(
    private val repository: PrayerDisplayHelper
) {

    /**
     * Gets today's date-based prayer info.
     *
     * Gets the current date and builds PrayerTimeInfo.
     *
     * @return PrayerTimeInfo for today.
     */
    fun getToday(): PrayerTimeInfo {
        // The adjustment is read before building so today's info uses the same shift as navigated
        // days.
        val adjustment = NotificationPermissionManager.getDateAdjustment(repository.preferences)
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is 0-based, matching what buildDayInfo receives from date navigation.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)
        return repository.buildDayInfo(year, month, day, adjustment)
    }
}
