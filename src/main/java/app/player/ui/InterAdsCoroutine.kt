package app.player.ui

import app.util3.ActivityUtils

/**
 * The decision to load the interstitial is left to loadInterstitialIfAllowed.
 */
fun loadInterAds(player: AudioPlayerFragment) {
    ActivityUtils.loadInterstitialIfAllowed(
        player.interAdsManager, player.viewLifecycleOwner,
        player.adPlacement
    )
}
