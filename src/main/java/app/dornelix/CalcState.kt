package app.dornelix

import app.prayer.model.AsrMethod
import app.prayer.model.CalculationMethodItem
import app.prayer.model.FilterOption
import app.prayer.model.HijriAdjustment

/**
 * What the prayer-settings screen draws: the loaded settings with their display names, and which
 * of the four sections are open.
 */
data class CalcState(
    val isLoading: Boolean,
    val enableAutoCalc: Boolean,
    val isAutoCalcToggleEnabled: Boolean,
    val subCalculationMethod: String,
    val subHijriAdjustmentMethodName: String,
    val methods: List<CalculationMethodItem>,
    val selectedMethodName: String,
    val asrMethod: AsrMethod,
    val asrMethodName: String,
    val hijriAdjustment: HijriAdjustment,
    val hijriAdjustmentName: String,
    val timeFormat: FilterOption,
    val timeFormatName: String,
    val isCalculationClicked3: Boolean,
    val isAsrMethodClicked: Boolean,
    val isHijriAdjustmentClicked: Boolean,
    val isTimeFormatClicked: Boolean,
)
