package prayerconfig

import app.prayer.model.DorneLixEntity
import app.prayer.settings.LoadCalendarSettings
import app.prayer.settings.MethodSelector
import app.prayer.settings.SetCalculationAction

/**
 * Switches automatic calculation on or off under calSwitchIsAuto, the flag LoadCalendarSettings
 * reads. Switching it on applies the method derived from the saved country. Returns the settings
 * as stored afterwards.
 */
class ToggleSource(private val methodSelector: MethodSelector) {

    operator fun invoke(enabled: Boolean): DorneLixEntity = toggle(enabled)

    fun toggle(enabled: Boolean): DorneLixEntity {
        methodSelector.localDataSource.tinyDB.putBoolean("calSwitchIsAuto", enabled)
        if (enabled) {
            SetCalculationAction(methodSelector, methodSelector.loadSavedCountry().first)()
        }
        return LoadCalendarSettings(methodSelector)()
    }
}
