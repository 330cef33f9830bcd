/*
 * Besides direct sends, the fragment's switch, radios and first requests reach these events
 * through the onEvent overloads in PrayerUiState.kt, which translate PrayerUiState,
 * CalcMethodEvent and UiState.
 */
package app.dornelix

import app.prayer.model.AsrMethod
import app.prayer.model.CalculationMethod
import app.prayer.model.FilterOption
import app.prayer.model.HijriAdjustment

/**
 * What the prayer-settings screen sends DorneLixViewModel.onEvent: loading, a changed choice, or a
 * tapped section or button.
 */
sealed interface DorneLixEvent

/**
 * Sent on load, and again right after each AutoCalcToggleChanged so the stored settings are read
 * back.
 */
object Initialize : DorneLixEvent

/**
 * Carries CalcMethodEvent's index; -1 means no section.
 */
data class SelectedIndexChanged(val index: Int) : DorneLixEvent

data class CalculationMethodChanged(val method: CalculationMethod) : DorneLixEvent

data class AsrMethodChanged(val asrMethod: AsrMethod) : DorneLixEvent

object AsrMethodClicked : DorneLixEvent

data class HijriAdjustmentChanged(val adjustment: HijriAdjustment) : DorneLixEvent

object HijriAdjustmentClicked : DorneLixEvent

data class TimeFormatChanged(val timeFormat: FilterOption) : DorneLixEvent

object TimeFormatClicked : DorneLixEvent

object BackClicked : DorneLixEvent

object DoneClicked : DorneLixEvent

/**
 * Gets the inverse of the edit switch: checked means automatic calculation goes off.
 */
data class AutoCalcToggleChanged(val enabled: Boolean) : DorneLixEvent

object CalculationMethodClicked : DorneLixEvent
