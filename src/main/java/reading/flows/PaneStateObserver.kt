/*
 * Collects the player view model's bottomPlayerVisible flow. Each value goes to a
 * BottomPlayerVisibilityCollector built from the fragment and null, cast to a suspend function of
 * Boolean.
 */
package reading.flows

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Single responsibility: observe bottom player visibility.
 */
class PaneStateObserver(private val fragment: CleanQuranReadingFragment) {

    suspend fun observe() {
        fragment.playerViewModel.bottomPlayerVisible.collectLatest(BottomPlayerVisibilityCollector(fragment, null) as suspend (Boolean) -> Unit)
    }
}
