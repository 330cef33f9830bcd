package reading.flows

import adloading.loadInterstitialIfAllowed
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment

/**
 * Single responsibility: launch the interstitial ad.
 */
class InterAdsLauncher(
    private val fragment: CleanQuranReadingFragment
) {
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
