package app.settings.ui

import app.util3.ActivityUtils
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings

suspend fun CleanDialogFragmentSettings.showInterstitialAdJob() {
    // Ad loading is tied to the view lifecycle owner, not the fragment's.
    ActivityUtils.loadInterstitialIfAllowed(interAdsManager, viewLifecycleOwner, titleImage)
}
