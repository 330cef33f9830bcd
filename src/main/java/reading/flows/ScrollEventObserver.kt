/*
 * Collects the reader view model's scrollMode flow. Each Int goes to an OrientationCollector built
 * from the fragment and null, cast to a suspend function of Int.
 */
package reading.flows

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Single responsibility: observe screen orientation events.
 */
class ScrollEventObserver(private val fragment: CleanQuranReadingFragment) {

    suspend fun observe() {
        fragment.readerViewModel.scrollMode.collectLatest(OrientationCollector(fragment, null) as suspend (Int) -> Unit)
    }
}
