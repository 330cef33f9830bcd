/*
 * Feeds each auto-scroll state from the fragment's reader view model into a new
 * AutoScrollStateCollector, suspending until the flow completes or the caller is cancelled.
 */
package reading.flows

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Single responsibility: observe auto-scroll state.
 */
class AutoScrollObserver(private val fragment: CleanQuranReadingFragment) {

    suspend fun observe() {
        fragment.readerViewModel.autoScrollState.collectLatest(AutoScrollStateCollector(fragment)::emit)
    }
}
