/*
 * Runs one ad-load request each time it is invoked with Unit. actionType picks the ad kind: 0 is
 * rewarded, 1 is interstitial, 2 is rewarded interstitial, and any other value is app open. Each
 * branch reads the registry map for that kind, keyed by placement name. It reuses the controller
 * found there or builds one from the registry's application, starts its load with three callbacks
 * wrapped against owner, and keeps the controller in the map. When the config says ads are off,
 * onSkip runs and the disabled status is logged instead. The result is always Unit.
 */
package app.ads

import com.hm.admanagerx.AdConfig

class AdActionHandler(
    val adConfig: AdConfig,
    val onSkip: (() -> Any?)?,
    val placement: BaseAdConfigManager,
    val registry: BaseAdManager,
    val owner: androidx.lifecycle.B_2,
    val onFailed: () -> Any?,
    val onLoaded: (Unit) -> Any?,
    val actionType: Int
) : (Unit) -> Any? {

    override fun invoke(it: Unit): Any? {
        when (actionType) {
            0 -> {
                val map = registry.rewardedAds
                // The safe call gives null only for a null config. Only an explicit false takes
                // the skip path, so a null result still loads.
                val adShow = adConfig?.isAdShow()
                if (adShow == false) {
                    onSkip?.invoke()
                    logMessage("${placement.name}_${placement.adConfig.getAdType()} ${AdStatus.AD_DISABLED}")
                } else {
                    // Reusing the stored controller keeps one instance per placement name, so its
                    // loaded ad and counters carry over between calls.
                    val ad = map[placement.name]
                        ?: RewardedAdController(registry.application)
                    ad.loadAd(
                        placement,
                        adConfig,
                        wrapCallback(owner, AdCallbackAction(onFailed, 21)),
                        wrapCallback(owner, AdEventAction(7, onLoaded)),
                        wrapCallback(owner, AdCallbackAction(onSkip, 24))
                    )
                    map[placement.name] = ad
                }
                return Unit
            }
            1 -> {
                val map = registry.interstitialAds
                val adShow = adConfig?.isAdShow()
                if (adShow == false) {
                    onSkip?.invoke()
                    logMessage("${placement.name}_${placement.adConfig.getAdType()} ${AdStatus.AD_DISABLED}")
                } else {
                    val ad = map[placement.name]
                        ?: InterstitialAdManager(registry.application)
                    ad.loadAd(
                        placement,
                        adConfig,
                        wrapCallback(owner, AdCallbackAction(onFailed, 0)),
                        wrapCallback(owner, AdEventAction(1, onLoaded)),
                        wrapCallback(owner, AdCallbackAction(onSkip, 1))
                    )
                    map[placement.name] = ad
                }
                return Unit
            }
            2 -> {
                val map = registry.rewardedInterstitialAds
                val adShow = adConfig?.isAdShow()
                if (adShow == false) {
                    onSkip?.invoke()
                    logMessage("${placement.name}_${placement.adConfig.getAdType()} ${AdStatus.AD_DISABLED}")
                } else {
                    val ad = map[placement.name]
                        ?: RewardedInterstitialAdController(registry.application)
                    ad.loadAd(
                        placement,
                        adConfig,
                        wrapCallback(owner, AdCallbackAction(onFailed, 25)),
                        wrapCallback(owner, AdEventAction(8, onLoaded)),
                        wrapCallback(owner, AdCallbackAction(onSkip, 26))
                    )
                    map[placement.name] = ad
                }
                return Unit
            }
            else -> {
                val map = registry.appOpenAds
                val adShow = adConfig?.isAdShow()
                if (adShow == false) {
                    onSkip?.invoke()
                    logMessage("${placement.name}_${placement.adConfig.getAdType()} ${AdStatus.AD_DISABLED}")
                } else {
                    val ad = map[placement.name]
                        ?: AppOpenAdManager(registry.application)
                    // Unlike the other branches, the controller is stored before loadAd runs, so a
                    // lookup made during the load already finds it.
                    map[placement.name] = ad
                    ad.loadAd(
                        placement,
                        adConfig,
                        wrapCallback(owner, AdCallbackAction(onFailed, 2)),
                        wrapCallback(owner, AdEventAction(2, onLoaded)),
                        wrapCallback(owner, AdCallbackAction(onSkip, 3))
                    )
                    return Unit
                }
            }
        }
        // Reached by the disabled app-open case, which has no return of its own.
        return Unit
    }
}
