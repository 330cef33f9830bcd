package lanrato.presentation

import app.util3.ActivityUtils
import free.alquran.holyquran.architecture.presentation.features.lanrato.CleanLanraToFragment

/**
 * Uses viewLifecycleOwner, which throws before the fragment's view exists.
 */
fun CleanLanraToFragment.loadInterAds() {
    ActivityUtils.loadInterstitialIfAllowed(interAdsManager, viewLifecycleOwner, adConfigManager)
}
