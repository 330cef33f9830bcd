/*
 * Hands the player's ad manager, view lifecycle owner and placement to interstitial loading.
 */
package app.player.ui

import adloading.loadInterstitialIfAllowed

fun loadInterAds(player: AudioPlayerFragment) {
    loadInterstitialIfAllowed(
        player.interAdsManager, player.viewLifecycleOwner,
        player.adPlacement
    )
}
