/*
 * Copies each value of the repository countdown flow into the UI state's shouldStartCountdown
 * flag.
 */
package app.home

import kotlinx.coroutines.flow.update

class CountdownStateCollector(private val viewModel: HomeViewModel) {
    suspend fun collect() {
        viewModel.repository.countdown.collect { active ->
            viewModel._uiState.update { it.copy(shouldStartCountdown = active) }
        }
    }
}
