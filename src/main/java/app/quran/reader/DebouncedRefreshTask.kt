/*
 * Waits 150 ms, then refreshes the page that is current after the wait.
 */
package app.quran.reader

import kotlinx.coroutines.delay

class DebouncedRefreshTask(private val viewModel: ReaderViewModel) {
    suspend operator fun invoke() {
        delay(150)
        viewModel.refresh(viewModel.uiState.value.currentPage)
    }
}
