/*
 * Asks loadInterstitialIfAllowed to load an interstitial through interAdsManager, passing the view
 * lifecycle owner and titleImage.
 */
package app.settings.ui

import adloading.loadInterstitialIfAllowed
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings

suspend fun CleanDialogFragmentSettings.showInterstitialAdJob() {
    loadInterstitialIfAllowed(interAdsManager, viewLifecycleOwner, titleImage)
}
