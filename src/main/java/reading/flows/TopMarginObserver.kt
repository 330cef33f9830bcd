/*
 * Passes each rotationLock value from the reader view model to a new TopMarginCollector,
 * restarting the handling whenever a newer value arrives.
 */
package reading.flows

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Single responsibility: observe top margin changes.
 */
class TopMarginObserver(private val fragment: CleanQuranReadingFragment) {

    suspend fun observe() {
        fragment.readerViewModel.rotationLock.collectLatest(TopMarginCollector(fragment)::emit)
    }
}
