/*
 * Coroutine body that asks loadInterstitialIfAllowed to prepare an interstitial for the fragment's
 * placement, using the fragment's ads manager and view lifecycle owner.
 */
package app.velrozo

import adloading.loadInterstitialIfAllowed

import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment

import kotlinx.coroutines.CoroutineScope

class VelroZoAdsCoroutine(
    private val fragment: VelroZoFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adsManager = fragment.interAdsManager
        // Fragment.viewLifecycleOwner throws IllegalStateException when no view exists, so this
        // must run while the fragment's view is alive.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        loadInterstitialIfAllowed(
            adsManager,
            viewLifecycleOwner,
            fragment.interstitialPlacement,
        )
    }

}
