/*
 * Groups both splash ad policies with a list of the remaining placements.
 */
package app.startup2

import app.ads.AdPlacement

data class SplashAdsResult(
    val splashAds: SplashAdPolicy,
    val splashNativeAD: SplashAdPolicy,
    val otherAds: ArrayList<AdPlacement>
)
