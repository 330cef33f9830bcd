/*
 * Persists a chosen calculation method, rebuilds the method options around it and stores both the
 * list and the matching display name in shared state.
 */
package app.dornelix

import app.prayer.model.CalculationMethodItem
import app.prayer.model.CalculationMethod

class SelectCategory(
    private val viewModel: DispatchersHolder,
    private val category: CalculationMethod
) {
    suspend fun run() {
        val state = viewModel.state
        try {
            // Saving comes first, so a failed save skips the state update entirely.
            viewModel.calculationMethodSaver.saveCalculationMethod(category)
            val methods = viewModel.methodSelector.buildMethodOptions(category)
            var selected: CalculationMethodItem? = null
            for (element in methods) {
                if (element.method == category) {
                    selected = element
                    break
                }
            }
            val selected1 = selected
            while (true) {
                val current = state.value
                // If no item has the chosen method, selectedMethod is left as an empty string.
                val selectedItem = selected1?.displayName ?: ""
                val newState = current.copy(selectedMethod = selectedItem, calculationMethods = methods)
                if (state.compareAndSet(current, newState)) break
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
