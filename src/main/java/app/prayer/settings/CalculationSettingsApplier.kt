package app.prayer.settings

import android.support.v4.media.session.LocalDataSource
import app.prayer.model.AsrMethod
import app.prayer.model.CalculationMethod
import calc.CalcSettings
import prayeralarm.PrayerTimeAlarms

/**
 * Applies a calculation method and madhab the way the calculation method list does: the prayer
 * times are worked out again and the next prayer alarm is rescheduled.
 */
fun LocalDataSource.applyCalculationSettings(calculationMethod: CalculationMethod, asrMethod: AsrMethod) {
    val madhab = when (asrMethod) {
        AsrMethod.SHAFI -> CalcSettings.SHAFI
        AsrMethod.HANAFI -> CalcSettings.HANAFI
    }
    PrayerTimeAlarms.setCalculationSettings(context, LocalDataSource.toCalcMethod(calculationMethod), madhab, tinyDB)
}
