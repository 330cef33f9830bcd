/*
 * Switches auto calculation on or off through the toggle source and shows the outcome in shared
 * state. The method list is rebuilt around the outcome's calculation method, and the matching item
 * supplies the country name, the method name and the angle details.
 */
package app.dornelix

import app.prayer.model.CalculationMethodItem

class ToggleFlag(
    private val viewModel: DispatchersHolder,
    private val enabled: Boolean
) {
    suspend fun run() {
        try {
            val outcome = viewModel.toggleSource.toggle(enabled)
            // The outcome's method, not the requested flag, decides which item is matched.
            val methods = viewModel.methodSelector.buildMethodOptions(outcome.calculationMethod)
            var selected: CalculationMethodItem? = null
            for (element in methods) {
                if (element.method == outcome.calculationMethod) {
                    selected = element
                    break
                }
            }
            val selected1 = selected
            val state = viewModel.state
            while (true) {
                val current = state.value
                val autoCalculation = outcome.isAutoCalculation
                val displayName = selected1?.displayName ?: ""
                val anglesDescription = selected1?.anglesDescription ?: ""
                // The same display name fills both selectedCountry and selectedMethod here, while
                // RefreshState takes them from two separately chosen items.
                val newState = current.copy(isAutoCalculation = autoCalculation, selectedCountry = displayName, autoCalculationDetails = anglesDescription, selectedMethod = displayName, calculationMethods = methods)
                if (state.compareAndSet(current, newState)) break
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
