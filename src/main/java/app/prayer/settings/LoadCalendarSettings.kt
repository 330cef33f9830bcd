/*
 * Reads the calendar and prayer settings into one DorneLixEntity. The two booleans, the country
 * and the time format text come from the preferences of the holder's local data source, and the
 * Hijri offset comes from its TinyDB. The calculation and Asr methods come from their own loaders.
 */
package app.prayer.settings

import android.support.v4.media.session.LocalDataSource
import app.prayer.model.FilterOption
import app.prayer.model.HijriAdjustment
import app.prayer.model.DorneLixEntity
import app.util.ViewModelFactoryWrapper

class LoadCalendarSettings(private val settingsHolder: MethodSelector) {
    operator fun invoke(): DorneLixEntity {
        val method = settingsHolder.localDataSource
        val prefs = method.tinyDB.prefs
        val allowAutoSwitch = prefs.getBoolean("calSwitchIsAuto", true)

        val calculationMethod = LocalDataSource.toCalculationMethod(ViewModelFactoryWrapper.getCalcMethod(method.context))
        val asrMethod = settingsHolder.localDataSource.loadAsrMethod()

        val hijriAdjValue = method.tinyDB.getInt("hijriAdjustmentKey")
        // A stored value that matches no enum entry falls back: an unknown Hijri number gives
        // HijriAdjustment.NONE, and an unknown time_hour_f text gives FilterOption.HOUR_12.
        val hijriAdjustment = HijriAdjustment.entries.find { it.value == hijriAdjValue } ?: HijriAdjustment.NONE

        val timeFormatValue = prefs.getString("time_hour_f", "2") ?: "2"
        val timeFormat = FilterOption.entries.find { it.value == timeFormatValue } ?: FilterOption.HOUR_12

        val allowSwitchAuto = prefs.getBoolean("allowSwitchAuto", false)
        val country = prefs.getString("country", "") ?: ""

        return DorneLixEntity(
            isAutoCalculation = allowAutoSwitch,
            calculationMethod = calculationMethod,
            asrMethod = asrMethod,
            hijriAdjustment = hijriAdjustment,
            timeFormat = timeFormat,
            isAutoCalculationAllowed = allowSwitchAuto,
            countryName = country
        )
    }
}
