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
) {
    // What CalculationMethodFragment reads: the switch edits the method by hand (auto off), the
    // Asr radios use 1 for Shafi and 2 for Hanafi, one flag per Hijri-adjustment radio, and the
    // method rows.
    val editCalc: Boolean get() = !enableAutoCalc
    val isCalculationAuto: Boolean get() = enableAutoCalc
    val asarMethod: Int get() = if (asrMethod == AsrMethod.HANAFI) 2 else 1
    val isTwoDaysAgoChanged: Boolean get() = hijriAdjustment == HijriAdjustment.TWO_AGO
    val isOneDayAgoChanged: Boolean get() = hijriAdjustment == HijriAdjustment.ONE_AGO
    val isNoneChanged: Boolean get() = hijriAdjustment == HijriAdjustment.NONE
    val isOneDayAheadChanged: Boolean get() = hijriAdjustment == HijriAdjustment.ONE_AHEAD
    val isTwoDaysAheadChanged: Boolean get() = hijriAdjustment == HijriAdjustment.TWO_AHEAD
    val dropDownSetting: List<CalculationMethodItem> get() = methods
    val calculationMethods: List<CalculationMethodItem> get() = methods
}
