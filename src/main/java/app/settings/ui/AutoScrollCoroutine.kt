package app.settings.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// Moves to the next visible item every five seconds, wrapping around, while the flag stays set.
suspend fun SettingsViewModel.startAutoScroll() {
    delay(5000L)
    // Clearing isLoading stops the loop, but only at the next check after the current delay.
    while (_uiState.value.isLoading) {
        var page = _uiState.value.currentPagerPage
        val size = _uiState.value.fragments.size
        if (size > 1) {
            // Wraps from the last index to 0, e.g. size 3 gives pages 0, 1, 2, 0.
            page = if (page >= size - 1) 0 else page + 1
            _uiState.update { it.copy(currentPagerPage = page) }
            onEvent(PageSelected(page))
        }
        delay(5000L)
    }
}
