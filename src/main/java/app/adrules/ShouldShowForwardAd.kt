package app.adrules

import app.ads.AdPlacement
import app.policy.ConfigHolder

/**
 * The shouldShowForwardAd role of app/core/DispatchHolder (the constructor taking the config
 * holder, kind 13), on its own. The answer comes only from the shared on-click interstitial
 * placement; the config holder is kept as the view models' providers hand it over.
 */
class ShouldShowForwardAd(val configHolder: ConfigHolder) {

    fun isInterstitialEnabled(): Boolean = AdPlacement.INTERSTITIAL_ON_CLICK.adConfig.isAdShow
}
