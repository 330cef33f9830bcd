package app.dornelix

import app.prayer.model.AsrMethod
import app.prayer.model.FilterOption
import app.prayer.model.HijriAdjustment

/**
 * What CalculationMethodFragment's switch and radios send: each becomes the DorneLixEvent that
 * saves the choice ([onEvent] below).
 */
sealed class PrayerUiState {
    /** The edit switch: on edits the method by hand, so automatic calculation goes off. */
    data class CalculationSwitched(val isChecked: Boolean) : PrayerUiState()
    data class TwoDaysAgoChanged(val isChecked: Boolean) : PrayerUiState()
    data class OneDayAgoChanged(val isChecked: Boolean) : PrayerUiState()
    data class NoneChanged(val isChecked: Boolean) : PrayerUiState()
    data class OneDayAheadChanged(val isChecked: Boolean) : PrayerUiState()
    data class TwoDaysAheadChanged(val isChecked: Boolean) : PrayerUiState()
    /** "12" or "24". */
    data class TimeFormatChanged(val format: String) : PrayerUiState()
    /** 1 Shafi, 2 Hanafi. */
    data class AsarMethodChanged(val method: Int) : PrayerUiState()
}

/** The fragment's first request: which section it was opened for (-1 for none). */
data class CalcMethodEvent(val index: Int)

/** The fragment's load request. */
sealed class UiState {
    object Initial : UiState()
}

/** A method picked in the method dialog's list. */
data class SelectOptionAction(val method: app.prayer.model.CalculationMethod)

/** The load request runs Initialize. */
fun DorneLixViewModel.onEvent(event: UiState) = onEvent(Initialize)

fun DorneLixViewModel.onEvent(event: CalcMethodEvent) = onEvent(SelectedIndexChanged(event.index))

fun DorneLixViewModel.onEvent(event: PrayerUiState) {
    when (event) {
        is PrayerUiState.CalculationSwitched -> {
            onEvent(AutoCalcToggleChanged(!event.isChecked))
            // The toggle changes no state of its own; the settings are read again so the screen
            // shows (and unlocks) what is now stored.
            onEvent(Initialize)
        }
        is PrayerUiState.TwoDaysAgoChanged -> onEvent(HijriAdjustmentChanged(HijriAdjustment.TWO_AGO))
        is PrayerUiState.OneDayAgoChanged -> onEvent(HijriAdjustmentChanged(HijriAdjustment.ONE_AGO))
        is PrayerUiState.NoneChanged -> onEvent(HijriAdjustmentChanged(HijriAdjustment.NONE))
        is PrayerUiState.OneDayAheadChanged -> onEvent(HijriAdjustmentChanged(HijriAdjustment.ONE_AHEAD))
        is PrayerUiState.TwoDaysAheadChanged -> onEvent(HijriAdjustmentChanged(HijriAdjustment.TWO_AHEAD))
        is PrayerUiState.TimeFormatChanged ->
            onEvent(TimeFormatChanged(if (event.format == "24") FilterOption.HOUR_24 else FilterOption.HOUR_12))
        is PrayerUiState.AsarMethodChanged ->
            onEvent(AsrMethodChanged(if (event.method == 2) AsrMethod.HANAFI else AsrMethod.SHAFI))
    }
}
