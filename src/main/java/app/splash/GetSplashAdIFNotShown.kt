package app.splash

import app.ads.AdManager
import app.ads.AdPlacement

/**
 * Hands over the splash interstitial that was loaded during the splash but not shown there, so the
 * next screen can show it; null when no such ad is waiting. An interstitial ad object serves one
 * showing, so one still held by its manager (AdManager.isAdReady) has not been shown yet.
 */
class GetSplashAdIFNotShown {
    operator fun invoke(): AdPlacement? =
        listOf(AdPlacement.SPLASH_INT_1, AdPlacement.SPLASH_INT).firstOrNull { AdManager.isAdReady(it) }
}
