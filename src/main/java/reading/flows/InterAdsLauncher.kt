package reading.flows

import adloading.loadInterstitialIfAllowed
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Single responsibility: launch the interstitial ad.
 */
class InterAdsLauncher(
    private val fragment: CleanQuranReadingFragment
) : suspend (CoroutineScope) -> Unit {

    /** As the reader launches it, with the completion a suspend block is made with (unused). */
    constructor(fragment: CleanQuranReadingFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = launch()
    /**
     * Reads the manager, lifecycle owner and placement from the fragment at call time, so call it
     * only while the fragment's view exists.
     */
    fun launch() {
        loadInterstitialIfAllowed(
            fragment.interAdsManager,
            fragment.viewLifecycleOwner,
            fragment.adPlacement
        )
    }
}
