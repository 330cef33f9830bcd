/*
 * Copies each date info value from the repository flow into the UI state, replacing the one before
 * it.
 */
package app.home

import kotlinx.coroutines.flow.update

class DateInfoCollector(private val viewModel: HomeViewModel) {
    suspend fun collect() {
        viewModel.repository.dateInfo.collect { dateInfo ->
            viewModel._uiState.update { it.copy(dateInfo = dateInfo) }
        }
    }
}
