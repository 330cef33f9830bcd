/*
 * Coroutine body that feeds surahViewModel.surahs into SurahListCollector; collectLatest cancels
 * an unfinished collector call when a newer list arrives.
 */
package app.velrozo

import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class VelroZoLoadCoroutine(
    private val fragment: VelroZoFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val surahs = fragment.surahViewModel.surahs
        surahs.collectLatest(SurahListCollector(fragment))
    }

}
