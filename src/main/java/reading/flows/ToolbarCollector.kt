/*
 * Passes each brightness flag from the reader view model to a BrightnessCollector bound to the
 * fragment; with collectLatest, the newest value wins.
 */
package reading.flows

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

internal class ToolbarCollector(
    private val fragment: CleanQuranReadingFragment
) {

    suspend operator fun invoke() {
        fragment.readerViewModel.brightness.collectLatest(
            BrightnessCollector(fragment, null) as suspend (Boolean) -> Unit
        )
    }
}
