/*
 * Copies each visibility value from the repository surahNewClicked flow into the UI state's
 * isSurahNewClicked flag.
 */
package app.home

import kotlinx.coroutines.flow.update

class SurahNewClickedCollector(private val viewModel: HomeViewModel) {
    suspend fun collect() {
        viewModel.repository.surahNewClicked.collect { isVisible ->
            viewModel._uiState.update {
                it.copy(isSurahNewClicked = isVisible)
            }
        }
    }
}
