/*
 * Hands each homeViewModel.premiumState value to AdEventAction; a newer value cancels handling of
 * the previous one.
 */
package app.dornelix

import kotlinx.coroutines.flow.collectLatest

class SettingsCollector(
    private val fragment: CalculationMethodFragment
) {
    suspend fun collect() {
        val uiState = fragment.homeViewModel.premiumState
        uiState.collectLatest(AdEventAction(fragment))
    }
}
