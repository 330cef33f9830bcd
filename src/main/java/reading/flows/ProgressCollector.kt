/*
 * Feeds every player position update to a CurrentPositionCollector bound to the fragment and the
 * given reading binding.
 */
package reading.flows

import app.quran.qari.ReadingBinding
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

internal class ProgressCollector(
    private val fragment: CleanQuranReadingFragment,
    private val binding: ReadingBinding
) {

    suspend operator fun invoke() {
        // collectLatest cancels an unfinished handler when a newer position arrives.
        fragment.playerViewModel.currentPosition.collectLatest(
            CurrentPositionCollector(fragment, binding, null) as suspend (Int) -> Unit
        )
    }
}
