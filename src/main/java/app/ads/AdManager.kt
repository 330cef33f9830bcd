/*
 * Keeps the per-placement ad objects from BaseAdManager, stored in maps keyed by placement name,
 * and answers the screens' questions about them. Each query first picks a config: the one stored
 * on a held ad entry if one exists, otherwise the placement passed in. It then switches on that
 * config's numeric ad type to choose which map to read. A missing entry always reads as not loaded
 * or not showing, and destroy or show does nothing.
 */
package app.ads

import android.app.Application
import android.preference.PreferenceManager
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.App

object AdManager : BaseAdManager() {
    var enabled = true

    /** This object, as the app open ad reads it. */
    val instance: AdManager get() = this

    /** Set once MobileAds reports its start-up complete; until then loads wait in pendingCallbacks. */
    @Volatile
    var isAppLevelAdsInitializationSuccess = false

    /**
     * Stores the application on the base manager; the shared cache and default preferences are
     * fetched here but the results are not kept.
     */
    fun init(application: Application) {
        this@AdManager.application = application
        App.componentManager.getSharedCache(application)
        PreferenceManager.getDefaultSharedPreferences(application)
        log("${App::class.java.simpleName} initialized")
        CoroutineScope(Dispatchers.IO).launch {}
    }

    /**
     * The config comes from the native entry when one exists. Type 1 destroys the banner view and
     * drops its entry, type 2 destroys and clears the native ad before dropping it, and any other
     * type is left alone.
     */
    fun destroy(adConfigManager: AdPlacement) {
        val configManager = nativeAds[adConfigManager.name]?.mAdConfigManager ?: adConfigManager
        when (configManager.adConfig.getAdType()) {
            1 -> {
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

    /**
     * A placement of type 1 answers with bannerShown, type 2 with the native isShown, type 3 with
     * the interstitial isShowing, and any other type with false.
     */
    fun isAdShowing(adConfigManager: AdPlacement): Boolean {
        val configManager = nativeAds[adConfigManager.name]?.mAdConfigManager ?: adConfigManager
        return when (configManager.adConfig.getAdType()) {
            1 -> bannerAds[adConfigManager.name]?.bannerShown == true
            2 -> nativeAds[adConfigManager.name]?.isShown == true
            3 -> interstitialAds[adConfigManager.name]?.isShowing == true
            else -> false
        }
    }

    /**
     * The config comes from the banner entry; type 1 answers with bannerLoaded, and any type
     * besides 1 and 2 gives false.
     */
    fun isAdReady2(adConfigManager: AdPlacement): Boolean {
        val configManager = bannerAds[adConfigManager.name]?.mAdConfigManager ?: adConfigManager

        return when (configManager.adConfig.getAdType()) {
            1 -> bannerAds[adConfigManager.name]?.bannerLoaded == true
            2 -> interstitialAds[adConfigManager.name]?.interstitialAd != null
            else -> false
        }
    }

    fun canShowAd(adConfigManager: AdPlacement): Boolean {
        // Type 6 is looked up among the rewarded interstitial ads, every other type among the rewarded ads
        val configManager = when (adConfigManager.adConfig.getAdType()) {
            6 -> rewardedInterstitialAds[adConfigManager.name]?.adConfigManager
            else -> rewardedAds[adConfigManager.name]?.adConfigManager
        } ?: adConfigManager

        // Readiness is decided by the base class's isAdReady on whichever config was chosen.
        return isAdReady(configManager)
    }

    /**
     * Prefers the config stored on the held interstitial entry, falling back to the passed
     * placement.
     */
    fun canShowInterstitial(adConfigManager: AdPlacement): Boolean {
        val rewardedAd = interstitialAds[adConfigManager.name]
        val displayAdConfig = rewardedAd?.adConfigManager ?: adConfigManager

        return isAdReady(displayAdConfig)
    }

    /**
     * Same lookup over the app-open map; ShowOpenAdAction calls this with APP_OPEN both to skip
     * and to decide on a reload.
     */
    fun canShowAppOpen(adConfigManager: AdPlacement): Boolean {
        val rewardedAd = appOpenAds[adConfigManager.name]
        val displayAdConfig = rewardedAd?.adConfigManager ?: adConfigManager

        return isAdReady(displayAdConfig)
    }

    /** [destroy] under the name the screens that hold a native ad call it by. */
    fun destroyAd(adConfigManager: AdPlacement) = destroy(adConfigManager)

    /** [isAdLoaded] under the name the screens that hold a native ad call it by. */
    fun hasAd(adConfigManager: AdPlacement): Boolean = isAdLoaded(adConfigManager)

    /**
     * Only banner (type 1) and native (type 2) placements can report loaded; every other type
     * gives false.
     */
    fun isAdLoaded(adConfigManager: AdPlacement): Boolean {
        val configManager = nativeAds[adConfigManager.name]?.mAdConfigManager ?: adConfigManager
        return when (configManager.adConfig.getAdType()) {
            1 -> bannerAds[adConfigManager.name]?.bannerLoaded == true
            2 -> nativeAds[adConfigManager.name]?.nativeAd != null
            else -> false
        }
    }

    /**
     * Type 1 attaches the held banner to the layout and type 2 fills the layout from the native
     * ad; the layout may be null and is passed on unchanged.
     */
    fun showAd(adConfigManager: AdPlacement, layout: FrameLayout?) {
        val configManager = bannerAds[adConfigManager.name]?.mAdConfigManager ?: adConfigManager

        when (configManager.adConfig.getAdType()) {
            1 -> bannerAds[adConfigManager.name]?.attachTo(layout)
            2 -> nativeAds[adConfigManager.name]?.populateLayout(layout)
        }
    }
}
