/*
 * Renders each uiState value with a new UiStateRenderer; a newer state cancels an unfinished
 * render.
 */
package app.dornelix

import kotlinx.coroutines.flow.collectLatest

class UiStateCollector(
    private val fragment: CalculationMethodFragment
) {
    suspend fun collect() {
        val uiState = fragment.settingsViewModel.uiState
        uiState.collectLatest(UiStateRenderer(fragment)::emit)
    }
}
