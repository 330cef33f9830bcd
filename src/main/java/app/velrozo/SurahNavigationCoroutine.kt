/*
 * Coroutine body that feeds the view model's surahUpdates flow into SurahListUpdateCollector;
 * collectLatest cancels an unfinished collector call when a newer list arrives, and suspends until
 * the flow ends or the scope is cancelled.
 */
package app.velrozo

import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SurahNavigationCoroutine(
    private val fragment: VelroZoFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val surahUpdates = fragment.surahViewModel.surahUpdates
        surahUpdates.collectLatest(SurahListUpdateCollector(fragment))
    }

}
