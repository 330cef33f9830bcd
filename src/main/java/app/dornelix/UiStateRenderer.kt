/*
 * Draws a CalcState onto the fragment's view binding as a collector of the view model's state.
 * Nothing is drawn while isLoading is true or when the binding is null, so the first render
 * follows Initialize. Otherwise a render sets the auto-calculation switch and shows either the
 * method list or the summary. It also writes the four setting names, checks the matching radio
 * buttons and moves the adapter's selection. Finally it passes each section's open flag to the
 * fragment's updateDropdown.
 */
package app.dornelix

import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.prayer.model.AsrMethod
import app.prayer.model.CalculationMethodItem
import app.prayer.model.FilterOption
import app.prayer.model.HijriAdjustment
import free.alquran.holyquran.R
import kotlinx.coroutines.flow.FlowCollector

class UiStateRenderer(
    private val fragment: CalculationMethodFragment
) : FlowCollector<CalcState> {

    override suspend fun emit(value: CalcState) {
        val state = value
        val isLoading = state.isLoading
        val autoCalc = state.enableAutoCalc

        if (isLoading) return

        val binding = fragment.binding ?: return

        with(binding) {

            // --------------------------------------------------
            // AUTO CALCULATION TOGGLE
            // --------------------------------------------------
            switchAutoCalculation.isEnabled = state.isAutoCalcToggleEnabled

            // isChecked is written only when it differs, so an unchanged state leaves the switch
            // alone.
            if (switchAutoCalculation.isChecked != autoCalc) {
                switchAutoCalculation.isChecked = autoCalc
            }

            // Show / hide manual method list
            if (autoCalc) {

                // With auto-calculation on, the manual list and its divider are hidden and the
                // summary shows the place with the Hijri label on a second line: subtitle X and
                // label Y give X, a newline, then (Y).
                rvCalculationMethod.visibility = View.GONE
                textViewSubCalc.visibility = View.VISIBLE
                calculationMethodDivider.visibility = View.GONE

                textViewSubCalc.text =
                    "${state.subCalculationMethod}\n(${state.subHijriAdjustmentMethodName})"

            } else {

                // With it off, the list and divider show and the summary is hidden; its earlier
                // text stays but is not visible.
                rvCalculationMethod.visibility = View.VISIBLE
                textViewSubCalc.visibility = View.GONE
                calculationMethodDivider.visibility = View.VISIBLE
            }

            // --------------------------------------------------
            // CALCULATION METHOD
            // --------------------------------------------------
            tvCalculationMethod.text = state.selectedMethodName

            // --------------------------------------------------
            // SELECT MANUAL METHOD IN ADAPTER
            // --------------------------------------------------
            val index = fragment.settingsViewModel
                .uiState.value.methods.indexOfFirst { method: CalculationMethodItem -> method.displayName == fragment.settingsViewModel.uiState.value.selectedMethodName }

            // Writes the selected name and each method item to the debug log on every render.
            android.util.Log.d("CleanPrayerrrrr", " viewModel.uiState.value.selectedMethodName " + fragment.settingsViewModel
                .uiState.value.selectedMethodName)
            (fragment.settingsViewModel
                .uiState.value.methods).forEach {
                Log.d("CleanPrayerrrrr", " name = "+it)
            }
            // index is the position of the first method whose displayName equals
            // selectedMethodName, both read from the view model's current uiState rather than from
            // value; it is -1 when no name matches, for example an empty selectedMethodName.
            // updateSelection gets the old and new positions and runs only if they differ, and not
            // at all while the fragment has no adapter.
            fragment.adapter?.let { adapter ->
                if (adapter.selectedPosition != index) {
                    adapter.updateSelection(
                        adapter.selectedPosition,
                        index
                    )
                }
            }

            // --------------------------------------------------
            // ASR METHOD TEXT
            // --------------------------------------------------
            tvAsrMethod.text = state.asrMethodName

            // --------------------------------------------------
            // ASR METHOD RADIO
            // --------------------------------------------------
            when (state.asrMethod) {
                // Only the matching button is set to checked; nothing here unchecks the other.
                AsrMethod.SHAFI ->
                    if (!shafiRadioButton.isChecked)
                        shafiRadioButton.isChecked = true

                AsrMethod.HANAFI ->
                    if (!hanafiRadioButton.isChecked)
                        hanafiRadioButton.isChecked = true
            }

            // --------------------------------------------------
            // ASR SECTION STYLE
            // --------------------------------------------------
            asrMethodOverlay.visibility = View.GONE

            // The Asr section is reset on every render: overlay hidden, title colored
            // shady_greytowhite, and any tint on its dropdown icon removed.
            tvAsarTime.setTextColor(
                ContextCompat.getColor(tvAsarTime.context,R.color.shady_greytowhite)
            )
            imgDropdownAsarmthd.clearColorFilter()

            // --------------------------------------------------
            // HIJRI ADJUSTMENT
            // --------------------------------------------------
            tvHijriDateAdjustment.text = state.hijriAdjustmentName

            // Each of the five adjustment values checks its own radio button, again only when it
            // is not already checked.
            when (state.hijriAdjustment) {
                HijriAdjustment.TWO_AGO ->
                    if (!rbTwoDaysAgo.isChecked)
                        rbTwoDaysAgo.isChecked = true

                HijriAdjustment.ONE_AGO ->
                    if (!rbOneDayAgo.isChecked)
                        rbOneDayAgo.isChecked = true

                HijriAdjustment.NONE ->
                    if (!rbNone.isChecked)
                        rbNone.isChecked = true

                HijriAdjustment.ONE_AHEAD ->
                    if (!rbOneDayAhead.isChecked)
                        rbOneDayAhead.isChecked = true

                HijriAdjustment.TWO_AHEAD ->
                    if (!rbTwoDaysAhead.isChecked)
                        rbTwoDaysAhead.isChecked = true
            }

            // --------------------------------------------------
            // TIME FORMAT
            // --------------------------------------------------
            tvTimeFormat.text = state.timeFormatName

            // HOUR_12 checks rb12Hr and HOUR_24 checks rb24Hr.
            when (state.timeFormat) {
                FilterOption.HOUR_12 ->
                    if (!rb12Hr.isChecked)
                        rb12Hr.isChecked = true

                FilterOption.HOUR_24 ->
                    if (!rb24Hr.isChecked)
                        rb24Hr.isChecked = true
            }

            // --------------------------------------------------
            // EXPANDABLE SECTIONS
            // --------------------------------------------------
            fragment.updateDropdown(
                expandableLayoutClcMthd,
                imgDropdownCalmthd,
                state.isCalculationClicked3
            )

            // Like the calculation method section above, the Asr, Hijri and time format sections
            // take their layout, their arrow and the open flag that the matching Clicked event
            // flips.
            fragment.updateDropdown(
                expandableLayoutAsarMthd,
                imgDropdownAsarmthd,
                state.isAsrMethodClicked
            )

            fragment.updateDropdown(
                expandableLayoutAdjust,
                imgDropdownAdjust,
                state.isHijriAdjustmentClicked
            )

            fragment.updateDropdown(
                expandableLayoutTimeformat,
                imgDropdownTimeformat,
                state.isTimeFormatClicked
            )
        }
    }
}
