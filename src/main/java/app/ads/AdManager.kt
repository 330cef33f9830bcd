package app.ads

import android.app.Application
import android.preference.PreferenceManager
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.storage.prefs.AppPreferences

object AdManager : BaseAdManager() {
    var enabled = true

    /** Set once MobileAds reports its start-up complete; until then loads wait in pendingCallbacks. */
    @Volatile
    var isAppLevelAdsInitializationSuccess = false

    fun init(application: Application) {
        this@AdManager.application = application
        AppPreferences.get(application)
        PreferenceManager.getDefaultSharedPreferences(application)
        "${AppPreferences::class.java.simpleName} initialized".logError()
        CoroutineScope(Dispatchers.IO).launch {}
    }

    fun destroy(adConfigManager: AdPlacement) {
        // The placement stored with a loaded native ad takes precedence over the passed one, so
        // its ad type decides which cache is cleared.
        val configManager = nativeAds[adConfigManager.name]?.mAdConfigManager ?: adConfigManager
        when (configManager.adConfig.adType) {
            1 -> {
                // Destroying the view before removing the entry releases the banner's resources;
                // removal alone would only drop the reference.
                bannerAds[configManager.name]?.bannerView?.destroy()
                bannerAds.remove(configManager.name)
            }
            2 -> {
                nativeAds[configManager.name]?.let {
                    it.nativeAd?.destroy()
                    it.nativeAd = null
                }
                nativeAds.remove(configManager.name)
            }
        }
    }

    fun isAdShowing(adConfigManager: AdPlacement): Boolean {
        val configManager = nativeAds[adConfigManager.name]?.mAdConfigManager ?: adConfigManager
        return when (configManager.adConfig.adType) {
            // The type comes from the native-ad entry, but each lookup below uses the passed
            // placement's name; an unknown name yields false.
            1 -> bannerAds[adConfigManager.name]?.isBannerShow == true
            2 -> nativeAds[adConfigManager.name]?.isShown == true
            3 -> interstitialAds[adConfigManager.name]?.isShowing == true
            else -> false
        }
    }

    /**
     * Type 2 here is checked against the interstitial cache, unlike isAdLoaded, where type 2 means
     * a native ad.
     */
    fun isAdReady2(adConfigManager: AdPlacement): Boolean {
        val configManager = bannerAds[adConfigManager.name]?.configManager ?: adConfigManager

        return when (configManager.adConfig.adType) {
            1 -> bannerAds[adConfigManager.name]?.isBannerLoaded == true
            2 -> interstitialAds[adConfigManager.name]?.interstitialAd != null
            else -> false
        }
    }

    fun canShowAd(adConfigManager: AdPlacement): Boolean {
        // Type 6 is looked up among the rewarded interstitial ads, every other type among the rewarded ads
        val configManager = when (adConfigManager.adConfig.adType) {
            6 -> rewardedInterstitialAds[adConfigManager.name]?.configManager
            else -> rewardedAds[adConfigManager.name]?.configManager
        } ?: adConfigManager

        // Falls back to the passed placement when no rewarded entry exists for its name, so
        // readiness is still evaluated.
        return isAdReady(configManager)
    }

    fun canShowInterstitial(adConfigManager: AdPlacement): Boolean {
        val rewardedAd = interstitialAds[adConfigManager.name]
        val displayAdConfig = rewardedAd?.adConfigManager ?: adConfigManager

        return isAdReady(displayAdConfig)
    }

    fun canShowAppOpen(adConfigManager: AdPlacement): Boolean {
        val rewardedAd = appOpenAds[adConfigManager.name]
        val displayAdConfig = rewardedAd?.adConfigManager ?: adConfigManager

        return isAdReady(displayAdConfig)
    }

    fun isAdLoaded(adConfigManager: AdPlacement): Boolean {
        val configManager = nativeAds[adConfigManager.name]?.mAdConfigManager ?: adConfigManager
        return when (configManager.adConfig.adType) {
            1 -> bannerAds[adConfigManager.name]?.isBannerLoaded == true
            2 -> nativeAds[adConfigManager.name]?.nativeAd != null
            else -> false
        }
    }

    /**
     * Types other than 1 and 2 do nothing, and a missing cache entry leaves the layout untouched.
     */
    fun showAd(adConfigManager: AdPlacement, layout: FrameLayout?) {
        val configManager = bannerAds[adConfigManager.name]?.configManager ?: adConfigManager

        when (configManager.adConfig.adType) {
            1 -> bannerAds[adConfigManager.name]?.attachTo(layout)
            2 -> nativeAds[adConfigManager.name]?.populateLayout(layout)
        }
    }
}
