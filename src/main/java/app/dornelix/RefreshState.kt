/*
 * Rebuilds the settings screen state from stored settings. Settings load on the IO dispatcher, and
 * the method list is built from the saved calculation method. Two entries are then picked from
 * that list, one matching the saved country's method and one flagged as selected, and a single
 * combined copy is swapped into state. Failures are printed and leave the state unchanged.
 */
package app.dornelix

import app.prayer.model.CalculationMethodItem
import free.alquran.holyquran.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshState(
    private val viewModel: DispatchersHolder
) {
    suspend fun run() {
        val methodSelector = viewModel.methodSelector
        val state = viewModel.state
        try {
            // Only the load runs on Dispatchers.IO; the rest continues on the caller's context.
            val settings = withContext(Dispatchers.IO) { viewModel.settingsLoader.load() }
            val methods = methodSelector.buildMethodOptions(settings.calculationMethod)
            val country = methodSelector.loadSavedCountry()
            // Only country.first is used, and it is matched against each item's method.
            val country1 = country.first
            var country2: CalculationMethodItem? = null
            // The first matching item wins; with no match, the country fields fall back to empty
            // strings.
            for (element in methods) {
                if (element.method == country1) {
                    country2 = element
                    break
                }
            }
            val country3 = country2
            var selected: CalculationMethodItem? = null
            // The selected method is whichever item has isSelected set, found separately from the
            // country match; if no item has it, selectedMethod becomes an empty string.
            for (element in methods) {
                if (element.isSelected) {
                    selected = element
                    break
                }
            }
            val selected1 = selected
            while (true) {
                val current = state.value
                val autoCalculation = settings.isAutoCalculation
                val autoCalculationAllowed = settings.isAutoCalculationAllowed
                val displayName = country3?.displayName ?: ""
                val anglesDescription = country3?.anglesDescription ?: ""
                val displayName1 = selected1?.displayName ?: ""
                val asrMethod = settings.asrMethod
                val describeMethod = viewModel.describeMethod(asrMethod)
                val hijriAdjustment = settings.hijriAdjustment
                val describeHijri = viewModel.describeHijri(hijriAdjustment)
                val timeFormat = settings.timeFormat
                val describeTime = viewModel.describeTime(timeFormat)
                // Each dialog flag is true only when selectedItemId equals its own menu id, so at
                // most one dialog opens, and none for any other id.
                val selectedItem = viewModel.selectedItemId
                val newState = current.copy(isAutoCalculation = autoCalculation, isAutoCalculationAllowed = autoCalculationAllowed, autoCalculationDetails = anglesDescription, selectedCountry = displayName, calculationMethods = methods, selectedMethod = displayName1, asrMethod = asrMethod, asrDescription = describeMethod, hijriAdjustment = hijriAdjustment, hijriHint = describeHijri, timeFormat = timeFormat, timeFormatDescription = describeTime, showCountryDialog = selectedItem == R.id.item_method, showAsrDialog = selectedItem == R.id.item_asr, showHijriDialog = selectedItem == R.id.item_hijri, showTimeDialog = selectedItem == R.id.item_time)
                // If another writer changed the state after the read, the swap fails and the copy
                // is rebuilt from the newer value.
                if (state.compareAndSet(current, newState)) break
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
