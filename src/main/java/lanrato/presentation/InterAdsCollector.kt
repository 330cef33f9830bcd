/*
 * Passes the fragment's interAdsManager, view lifecycle owner and adPlacement to
 * loadInterstitialIfAllowed.
 */
package lanrato.presentation

import adloading.loadInterstitialIfAllowed
import free.alquran.holyquran.architecture.presentation.features.lanrato.CleanLanraToFragment

fun CleanLanraToFragment.loadInterAds() {
    loadInterstitialIfAllowed(interAdsManager, viewLifecycleOwner, adPlacement)
}
