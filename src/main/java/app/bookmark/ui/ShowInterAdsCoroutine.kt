/*
 * Asks ActivityUtils to show an interstitial ad with the fragment's ads manager, its view
 * lifecycle owner and its back-press placement.
 */
package app.bookmark.ui

import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import app.util3.ActivityUtils

private fun showInterAds(fragment: CleanBookMarkFragment){
  ActivityUtils.showInterAd(fragment.interstitialAdsManager, fragment.viewLifecycleOwner, fragment.backPressAdPlacement)
}
