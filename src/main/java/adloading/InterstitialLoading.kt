package adloading

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.ads.AdActionHandler
import app.ads.AdManager
import app.ads.AdPlacement
import app.policy.ConfigHolder

/**
 * Loads the interstitial of [placement] once the ad SDK is up, unless the placement's config
 * turns it off. [onAdLoaded] hears the loaded ad, [onAdFailed] a failed or skipped load.
 */
fun loadInterstitialIfAllowed(
    interAdsManager: ConfigHolder,
    owner: LifecycleOwner,
    placement: AdPlacement,
    onAdLoaded: (Any?) -> Unit = {},
    onAdFailed: (Any?) -> Unit = {}
) {
    val config = placement.adConfig.fetchAdConfigFromRemote(placement.name) ?: placement.adConfig
    AdManager.loadAd(
        owner,
        placement,
        {
            // The handler hears the loaded ad through its sixth argument and a failed load
            // through its seventh.
            AdActionHandler(
                config, { onAdFailed(null) }, placement, AdManager, owner,
                { onAdLoaded(null) }, { onAdFailed(null) }, 1
            ).invoke(Unit)
        },
        onAdLoaded,
        { onAdFailed(null) }
    )
}

/**
 * Loads the app open ad of [placement] once the ad SDK is up, unless the placement's config turns
 * it off.
 */
fun loadAppOpenAd(
    owner: LifecycleOwner,
    placement: AdPlacement,
    onAdLoaded: (Any?) -> Unit = {},
    onAdFailed: (Any?) -> Unit = {}
) {
    val config = placement.adConfig.fetchAdConfigFromRemote(placement.name) ?: placement.adConfig
    AdManager.loadAd(
        owner,
        placement,
        {
            AdActionHandler(
                config, { onAdFailed(null) }, placement, AdManager, owner,
                { onAdLoaded(null) }, { onAdFailed(null) }, 3
            ).invoke(Unit)
        },
        onAdLoaded,
        { onAdFailed(null) }
    )
}

/**
 * Shows the loaded interstitial of [placement]; [onDismissed] runs when the ad flow is over, shown
 * or not, and [onNotShown] when no ad was ready.
 */
fun showInterstitial(
    interAdsManager: ConfigHolder,
    activity: AppCompatActivity,
    placement: AdPlacement,
    onShown: () -> Unit,
    onDismissed: () -> Unit,
    onLoading: () -> Unit,
    onNotShown: () -> Unit
) {
    AdManager.showAd(activity, placement, onShown, onLoading, onNotShown, null, onDismissed)
}
