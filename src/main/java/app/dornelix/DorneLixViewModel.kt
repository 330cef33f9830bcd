/*
 * Keeps the prayer-calculation settings screen as a CalcState in a StateFlow and handles the
 * DorneLixEvent types in onEvent. Initialize reloads the saved settings and fills the state with
 * them and with localized labels. The Clicked events flip a section's open flag, and the Changed
 * events only hand the new value to a use case in viewModelScope. Back and Done become one-shot
 * events sent through a channel that eventFlow exposes. Until Initialize finishes, isLoading stays
 * true and the state holds only placeholder values.
 */
package app.dornelix

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.UpdateAsrMethodUseCase
import app.bridge.UpdateHijriAdjustmentUseCase
import app.core.UpdateCalculationMethodUseCase
import app.prayer.model.AsrMethod
import app.prayer.model.FilterOption
import app.prayer.model.HijriAdjustment
import app.prayer.settings.LoadCalendarSettings
import app.prayer.settings.MethodSelector
import prayerconfig.ToggleSource
import prayerconfig.UpdateTimeFormatUseCase
import free.alquran.holyquran.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DorneLixViewModel(
    private val context: Context,
    private val getDorneLixUseCase: LoadCalendarSettings,
    private val updateCalculationMethodUseCase: UpdateCalculationMethodUseCase,
    private val updateAsrMethodUseCase: UpdateAsrMethodUseCase,
    private val updateHijriAdjustmentUseCase: UpdateHijriAdjustmentUseCase,
    private val updateTimeFormatUseCase: UpdateTimeFormatUseCase,
    private val toggleAutoCalculationUseCase: ToggleSource,
    private val repository: MethodSelector
) : ViewModel() {
    /**
     * Maps each Asr school to its localized name; the when covers both enum values, so no fallback
     * branch exists.
     */
    fun calculationMethodLabel(method: AsrMethod) = when (method) {
        AsrMethod.SHAFI -> context.getString(R.string.shafi)
        AsrMethod.HANAFI -> context.getString(R.string.hanafi)
    }

    /**
     * Each of the five adjustment values gets its own string resource; Initialize uses this for
     * both the adjustment name and the subtitle shown in the auto-calculation summary.
     */
    fun hijriAdjustmentLabel(adj: HijriAdjustment) = when (adj) {
        HijriAdjustment.TWO_AGO -> context.getString(R.string.twodaysago)
        HijriAdjustment.ONE_AGO -> context.getString(R.string.onedayago)
        HijriAdjustment.NONE -> context.getString(R.string.none)
        HijriAdjustment.ONE_AHEAD -> context.getString(R.string.onedayahead)
        HijriAdjustment.TWO_AHEAD -> context.getString(R.string.twodaysahead)
    }

    fun timeFormatLabel(format: FilterOption) = when (format) {
        FilterOption.HOUR_12 -> context.getString(R.string.hour_12)
        FilterOption.HOUR_24 -> context.getString(R.string.hour_24)
    }

    /**
     * Starting state: loading, auto-calculation on, toggle disabled, every section closed and
     * every text empty, with SHAFI, NONE and HOUR_12 as defaults until Initialize replaces them.
     */
    val uiStateFlow = MutableStateFlow(
        CalcState(
            isLoading = true,
            enableAutoCalc = true,
            isAutoCalcToggleEnabled = false,
            subCalculationMethod = "",
            subHijriAdjustmentMethodName = "",
            methods = emptyList(),
            selectedMethodName = "",
            asrMethod = AsrMethod.SHAFI,
            asrMethodName = "",
            hijriAdjustment = HijriAdjustment.NONE,
            hijriAdjustmentName = "",
            timeFormat = FilterOption.HOUR_12,
            timeFormatName = "",
            isCalculationClicked3 = false,
            isAsrMethodClicked = false,
            isHijriAdjustmentClicked = false,
            isTimeFormatClicked = false,
        )
    )

    /**
     * Read-only view of uiStateFlow; collectors see only the latest value, and a copy equal to the
     * previous state is not emitted again.
     */
    val uiState = uiStateFlow.asStateFlow()

    /** The state as the method dialog's list (CalcMethodAdapter) reads it. */
    val calcStateFlow get() = uiState

    /** The method dialog's pick is saved as the calculation method. */
    fun dispatch(action: SelectOptionAction) = onEvent(CalculationMethodChanged(action.method))


    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills;
     * receiveAsFlow hands each event to one collector once, so a Back or Done sent while no one
     * collects waits for the next collector.
     */
    private val eventChannel = Channel<DorneLixUiEvent2>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()


    /**
     * Stays -1 until a SelectedIndexChanged event stores a position.
     */
    var selectedIndex = -1

    /**
     * For Initialize, an empty countryName becomes null through ifEmpty, so the kabacity and
     * fetching_request strings joined by a space fill the subtitle instead; selectedMethodName is
     * the displayName of the first option flagged isSelected, or an empty string when none is
     * flagged.
     */
    fun onEvent(event: DorneLixEvent) {
        when (event) {

            is Initialize -> {
                // The steps run in order in one coroutine, so settings are read only after
                // refreshSettings returns. isLoading turns false only here, so the screen stays
                // blank until Initialize has run. Unknown adjustment strings fall back to the None
                // label.
                viewModelScope.launch {

                    // Re-read the saved settings
                    repository.refreshSettings()

                    // Load full prayer settings snapshot
                    val settings = getDorneLixUseCase()

                    // Update UI state
                    uiStateFlow.update { state ->
                        state.copy(
                            isLoading = false,

                            enableAutoCalc = settings.isAutoCalculation,

                            subCalculationMethod =
                                settings.countryName.ifEmpty { null }
                                    ?: (context.getString(R.string.kabacity) + " " + context.getString(R.string.fetching_request)),

                            subHijriAdjustmentMethodName =
                                hijriAdjustmentLabel(settings.hijriAdjustment),

                            methods = repository.buildMethodOptions(settings.calculationMethod),

                            selectedMethodName = repository.buildMethodOptions(settings.calculationMethod)
                                .find { it.isSelected }
                                ?.displayName ?: "",

                            asrMethod = settings.asrMethod,
                            hijriAdjustment = settings.hijriAdjustment,
                            asrMethodName = when (settings.asrMethod) {
                                // Same mapping as calculationMethodLabel, written inline.
                                AsrMethod.SHAFI -> context.getString(R.string.shafi)
                                AsrMethod.HANAFI -> context.getString(R.string.hanafi)
                            },


                            timeFormat = settings.timeFormat,
                            timeFormatName = timeFormatLabel(settings.timeFormat),
                            hijriAdjustmentName =
                                hijriAdjustmentLabel(settings.hijriAdjustment)
                        )
                    }
                }
            }

            is SelectedIndexChanged -> {
                // Only stored; uiState does not change.
                selectedIndex = event.index
            }

            is CalculationMethodChanged ->{

                // Only the saved setting changes here; uiState keeps its old method list and name
                // until a later Initialize reloads them.
                viewModelScope.launch {

                    updateCalculationMethodUseCase(event.method)

                }

            }

            is AsrMethodChanged -> {

                val asrMethod = event.asrMethod

                // As with the method, the saved Asr method changes but uiState does not until
                // Initialize runs again.
                viewModelScope.launch {

                    updateAsrMethodUseCase(asrMethod)

                }

            }

            is AsrMethodClicked   ->{
                // Each click flips the flag, so taps alternate open and closed: false becomes
                // true, and a second tap gives false again.
                uiStateFlow.update { state ->
                    state.copy(
                        isAsrMethodClicked = !state.isAsrMethodClicked
                    )
                }
            }
            is HijriAdjustmentChanged -> {

                val hijriAdjustment = event.adjustment

                viewModelScope.launch {

                    updateHijriAdjustmentUseCase(hijriAdjustment)
                }

            }



            is HijriAdjustmentClicked ->{
                uiStateFlow.update { state ->
                    state.copy(
                        isHijriAdjustmentClicked = !state.isHijriAdjustmentClicked
                    )
                }
            }

            is TimeFormatChanged -> {

                val timeFormat = event.timeFormat

                viewModelScope.launch {
                    updateTimeFormatUseCase(timeFormat)
                }
            }


            is TimeFormatClicked ->{
                uiStateFlow.update { state ->
                    state.copy(
                        isTimeFormatClicked = !state.isTimeFormatClicked
                    )
                }
            }

            is BackClicked           ->{
                // send runs in a coroutine because it can suspend when the buffer is full; the
                // screen learns of the tap only through eventFlow.
                viewModelScope.launch {
                    eventChannel.send(
                        DorneLixUiEvent2.BackClicked()
                    )
                }
            }
            is DoneClicked           ->{
                viewModelScope.launch {
                    eventChannel.send(
                        DorneLixUiEvent2.DoneClicked()
                    )
                }
            }
            is AutoCalcToggleChanged -> {

                // The switch value goes straight to the use case; enableAutoCalc in uiState is
                // refreshed only by Initialize.
                viewModelScope.launch {
                    toggleAutoCalculationUseCase(event.enabled)

                }

            }
            is CalculationMethodClicked -> {

                uiStateFlow.update { state ->
                    state.copy(
                        isCalculationClicked3 = !state.isCalculationClicked3
                    )
                }
            }
        }
    }
}
