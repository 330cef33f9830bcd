package reading.flows

import app.billing3.DownloadState
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs when the reading screen opens on a module that is already downloaded (no download state
 * is observed then): the screen is set up as after a finished download.
 */
class AdsStateCollector(private val fragment: CleanQuranReadingFragment) : suspend (CoroutineScope) -> Unit {

    /** As the reader launches it, with the completion a suspend block is made with (unused). */
    constructor(fragment: CleanQuranReadingFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        ReadingFragmentCallback(fragment, 1).invoke(DownloadState.ALREADY_DOWNLOADED)
    }
}
