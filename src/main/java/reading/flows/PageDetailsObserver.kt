/*
 * Passes each page-details value from the reader view model to a new PageDetailsCollector,
 * restarting the handling whenever a newer value arrives.
 */
package reading.flows

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Single responsibility: observe page details changes.
 */
class PageDetailsObserver(private val fragment: CleanQuranReadingFragment) {

    suspend fun observe() {
        fragment.readerViewModel.pageDetails.collectLatest(PageDetailsCollector(fragment)::emit)
    }
}
