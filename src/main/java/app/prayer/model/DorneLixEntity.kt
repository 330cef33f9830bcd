/*
 * Bundles the prayer-calculation settings: auto mode and whether it is allowed, calculation and
 * Asr methods, Hijri adjustment, time format and country name.
 */
package app.prayer.model

data class DorneLixEntity(
    val isAutoCalculation: Boolean,
    val calculationMethod: CalculationMethod,
    val asrMethod: AsrMethod,
    val hijriAdjustment: HijriAdjustment,
    val timeFormat: FilterOption,
    val isAutoCalculationAllowed: Boolean,
    val countryName: String
)
