package app.navigation

import app.prayer.model.PrayerAlarmSettings
import app.prayer.model.PrayerType
import app.prayer.settings.PrayerDisplayHelper

class CalculationSettingUseCase(
    private val repository: PrayerDisplayHelper
) {

    /**
     * Updates the calculation setting and reloads prayer time adjustments.
     *
     * Reads the current setting, stores its new value,
     * then reloads the prayer time adjustments.
     *
     * @param prayerType Used to resolve the key for reading the setting.
     * @return The result of reloading the adjustments.
     */
    suspend fun updateCalculationSetting(prayerType: PrayerType): PrayerAlarmSettings {
        val prefs = repository.preferences
        val key = prayerType.key

        // Read current setting; the default depends on the prayer's position in PrayerType
        val defaultValue = when (prayerType.ordinal) {
            0, 2 -> 3
            1, 3, 4, 5, 6 -> 1
            else -> throw NoWhenBranchMatchedException()
        }

        val stored = prefs.preferences.getInt(key, defaultValue)
        // Stored values -100, 1, 3 and 4 become 0; any other value becomes 3 for SUNRISE and 1
        // otherwise.
        val freshValue = when (stored) {
            -100, 1, 3, 4 -> 0
            else -> when (prayerType) {
                PrayerType.SUNRISE -> 3
                else -> 1
            }
        }

        // The new value must be saved before reloading so the reload reads it.
        prefs.saveInt(freshValue, key)

        // Reload adjustments
        return repository.loadAdjustments()
    }
}
