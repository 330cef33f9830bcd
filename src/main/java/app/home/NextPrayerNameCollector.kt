/*
 * Keeps the UI state's next prayer name text in step with every name the repository emits.
 */
package app.home

import kotlinx.coroutines.flow.update

class NextPrayerNameCollector(private val viewModel: HomeViewModel) {
    suspend fun collect() {
        viewModel.repository.nextPrayerName.collect { name ->
            viewModel._uiState.update { it.copy(nextPrayerNameText = name) }
        }
    }
}
