/*
 * Keeps ad controllers per placement name in concurrent maps and routes load and show requests to
 * them by an integer ad type, where 1 is banner, 2 native, 3 interstitial, 4 app open, 5 rewarded
 * and 6 rewarded interstitial. Load calls fetch the placement's remote config, build an observer
 * on the given lifecycle owner and hand it to AdUtils.checkMobileAdsInit, so listenerSDKInit can
 * run when an init status reaches that observer. showAd finds the controller for the placement,
 * wires observers built on the activity into it, applies the enabled check and a show-count gate,
 * then opens a loading dialog whose action shows the ad. clearAll empties all six controller maps,
 * first releasing native and banner views and detaching app-level app open observers.
 */
package app.ads

import androidx.appcompat.app.AppCompatActivity

import app.state.AdState
import android.app.Application
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.boarding.ReferralAccountCallback
import app.bookmark.ui.InterstitialShowAction
import app.valrolix.sync.PremiumClickAction
import app.settings.AdActionFactory
import app.ui.AnimatedView
import java.util.concurrent.ConcurrentHashMap

/**
 * Abstract base that holds no load or show logic of its own per placement; subclasses share the
 * maps below, and every method here reads a controller from them by AdPlacement.name.
 */
abstract class BaseAdManager {

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException;
     * nothing in this class assigns it.
     */
    lateinit var application: Application

    // Ad controllers, keyed by placement name
    val interstitialAds = ConcurrentHashMap<String, InterstitialAdManager>()
    /**
     * Entries here are the only ones whose nativeAd clearAll destroys and then nulls before
     * removing them.
     */
    val nativeAds = ConcurrentHashMap<String, NativeAdManager>()
    /**
     * clearAll destroys each controller's bannerView before dropping the entry.
     */
    val bannerAds = ConcurrentHashMap<String, BannerAdController>()

    // Support for rewarded ads
    val rewardedAds = ConcurrentHashMap<String, RewardedAdController>()
    /**
     * Looked up by showAd for type 6 and by isAdReady for readiness of rewardedInterstitialAd.
     */
    val rewardedInterstitialAds = ConcurrentHashMap<String, RewardedInterstitialAdController>()

    // Support for app open ads
    val appOpenAds = ConcurrentHashMap<String, AppOpenAdManager>()

    val adQueue = ArrayList<Any>()

    /**
     * Order matters: views are destroyed while the controllers are still reachable through the
     * maps, and each map is cleared only after its entries were handled.
     */
    fun clearAll() {
        // Destroying first and nulling in a second pass leaves no controller holding a destroyed
        // native ad if it is kept elsewhere.
        nativeAds.forEach { it.value.nativeAd?.destroy() }
        nativeAds.forEach { it.value.nativeAd = null }
        nativeAds.clear()
        bannerAds.forEach { it.value.bannerView?.destroy() }
        bannerAds.clear()
        // Interstitial and rewarded controllers are dropped without any destroy call on their
        // loaded ads.
        interstitialAds.clear()
        rewardedAds.clear()
        rewardedInterstitialAds.clear()
        // App-level app open controllers registered an observer on the process lifecycle; without
        // removing it the observer stays registered after the controller leaves the map.
        appOpenAds.forEach {
            try {
                // Any exception from reading the config or removing the observer is swallowed, so
                // one bad entry cannot stop the rest of clearAll.
                if (it.value.adConfig.isAppOpenAdAppLevel)  {
                    ProcessLifecycleOwner.get().lifecycle.removeObserver(it.value.lifecycleObserver)
                }
            } catch (e : Exception) {

            }
        }
        appOpenAds.clear()
    }

    /**
     * Reports true only when the controller for the placement exists and its loaded ad object is
     * non-null; the type comes from adConfigSource directly, not from the remote fetch used by the
     * load and show methods.
     */
    fun isAdReady(adConfigManager: AdPlacement): Boolean {
        return when (adConfigManager.adConfigSource.adType) {
            // interstitial
            3 -> {
                // For example, a type 3 placement with no map entry gives false through the elvis,
                // and an entry whose interstitialAd is null also gives false.
                interstitialAds[adConfigManager.name]?.let {
                    (it.interstitialAd != null)
                } ?: false
            }
            // app open
            4 -> {
                appOpenAds[adConfigManager.name]?.let {
                    (it.appOpenAd != null)
                } ?: false
            }
            // rewarded
            5 -> {
                rewardedAds[adConfigManager.name]?.let {
                    (it.rewardedAd != null)
                } ?: false
            }
            // rewarded interstitial
            6 ->{
                rewardedInterstitialAds[adConfigManager.name]?.let {
                    (it.rewardedInterstitialAd != null)
                } ?: false
            }
            else -> {
                // Banner (1), native (2) and any other type are never reported ready.
                false
            }
        }

    }

    /**
     * Handles full-screen types 3 to 6; only listenerSDKInit is invoked here, and only when the
     * observer sees Initialized.
     */
    fun loadAd(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdPlacement,
        listenerSDKInit:(() -> Unit),
        listenerAdLoaded: ((Any?) -> Unit),
        listenerAdFailedToLoad: (() -> Unit)
    ){
        // A null remote config makes adType null, which falls to the empty else branch, so no
        // listener is called.
        val baseAdConfig = adConfigManager.adConfigSource.fetchAdConfigFromRemote(adConfigManager.name)
        when (baseAdConfig?.adType){
            // interstitial
            3 -> {
                // create a observer to listen for SDK initialization status
                val observerActivitySDKInit = AdUtils.createObserver(lifecycleOwner, { mobileAdsInitStatus ->
                    when (mobileAdsInitStatus) {
                        is AdState.MobileAdsInitStatus.Initialized -> {
                            listenerSDKInit.invoke()
                        }

                        is AdState.MobileAdsInitStatus.NotInitialized -> {
                        }

                        is AdState.MobileAdsInitStatus.Failed -> {
                        }

                        else -> {
                        }
                    }
                })
                // The observer is created before this call so it exists when checkMobileAdsInit is
                // given it.
                AdUtils.checkMobileAdsInit(adConfigManager,observerActivitySDKInit)
            }

            // app open
            4 -> {
                // Same wiring as the interstitial branch: NotInitialized and Failed leave
                // listenerSDKInit uncalled.
                val observerActivitySDKInit = AdUtils.createObserver(lifecycleOwner, { mobileAdsInitStatus ->
                    when (mobileAdsInitStatus) {
                        is AdState.MobileAdsInitStatus.Initialized -> {
                            listenerSDKInit.invoke()
                        }

                        is AdState.MobileAdsInitStatus.NotInitialized -> {
                        }

                        is AdState.MobileAdsInitStatus.Failed -> {
                        }

                        else -> {
                        }
                    }
                })
                AdUtils.checkMobileAdsInit(adConfigManager,observerActivitySDKInit)
            }
            // rewarded
            5 -> {
                // Rewarded uses the identical observer and init check as types 3 and 4.
                val observerActivitySDKInit = AdUtils.createObserver(lifecycleOwner, { mobileAdsInitStatus ->
                    when (mobileAdsInitStatus) {
                        is AdState.MobileAdsInitStatus.Initialized -> {
                            listenerSDKInit.invoke()
                        }

                        is AdState.MobileAdsInitStatus.NotInitialized -> {
                        }

                        is AdState.MobileAdsInitStatus.Failed -> {
                        }

                        else -> {
                        }
                    }
                })
                AdUtils.checkMobileAdsInit(adConfigManager,observerActivitySDKInit)
            }
            // rewarded interstitial
            6 ->{
                // Rewarded interstitial repeats the same pattern once more.
                val observerActivitySDKInit = AdUtils.createObserver(lifecycleOwner, { mobileAdsInitStatus ->
                    when (mobileAdsInitStatus) {
                        is AdState.MobileAdsInitStatus.Initialized -> {
                            listenerSDKInit.invoke()
                        }

                        is AdState.MobileAdsInitStatus.NotInitialized -> {
                        }

                        is AdState.MobileAdsInitStatus.Failed -> {
                        }

                        else -> {
                        }
                    }
                })
                AdUtils.checkMobileAdsInit(adConfigManager,observerActivitySDKInit)
            }

            else -> {
            }
        }

    }

    /**
     * Handles in-screen types, banner (1) and native (2); unlike loadAd, listenerSDKInit runs for
     * Initialized, NotInitialized and Failed alike.
     */
    fun loadInScreenAd(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdPlacement,
        banner_container: FrameLayout?,
        listenerSDKInit:(() -> Unit),
        listenerAdLoaded: ((Any?) -> Unit),
        listenerAdFailedToLoad: (() -> Unit),
        nativeAdClickedIfAny: (()->Unit)?
    ){
        val baseAdConfig = adConfigManager.adConfigSource.fetchAdConfigFromRemote(adConfigManager.name)
        // Both logs print the fetched config, which can be null, alongside the placement.
        Log.i("TAG", "loadInScreenAdWithTypeCheck:${baseAdConfig?.adType} $adConfigManager" )
        Log.i("TAG", "loadInScreenAdWithTypeCheck:${baseAdConfig} $adConfigManager" )
        when (baseAdConfig?.adType){
            // banner
            1 -> {
                // Calling listenerSDKInit on every known status lets the caller continue building
                // the banner even when the SDK failed to start.
                val observerActivitySDKInit = AdUtils.createObserver(lifecycleOwner, { mobileAdsInitStatus ->
                    when (mobileAdsInitStatus) {
                        is AdState.MobileAdsInitStatus.Initialized -> {
                            listenerSDKInit.invoke()
                        }

                        is AdState.MobileAdsInitStatus.NotInitialized -> {
                            listenerSDKInit.invoke()
                        }

                        is AdState.MobileAdsInitStatus.Failed -> {
                            listenerSDKInit.invoke()
                        }

                        else -> {

                        }
                    }
                })
                AdUtils.checkMobileAdsInit(adConfigManager,observerActivitySDKInit)
            }

            // native
            2 -> {
                // Native follows the banner rule: any of the three statuses reaches
                // listenerSDKInit.
                Log.i("TAG", "loadNativeAdX: Before checkMobileAdsInit $lifecycleOwner")
                val observerActivitySDKInit = AdUtils.createObserver(lifecycleOwner, { mobileAdsInitStatus ->
                    when (mobileAdsInitStatus) {
                        is AdState.MobileAdsInitStatus.Initialized -> {
                            listenerSDKInit.invoke()
                        }

                        is AdState.MobileAdsInitStatus.NotInitialized -> {
                            listenerSDKInit.invoke()
                        }

                        is AdState.MobileAdsInitStatus.Failed -> {
                            listenerSDKInit.invoke()
                        }

                        else -> {

                        }
                    }
                })
                AdUtils.checkMobileAdsInit(adConfigManager,observerActivitySDKInit)
            }

            // no remote config for this placement
            null -> {
                // With no remote config for the placement, the optional nativeAdClickedIfAny
                // callback runs instead, and no SDK init check is made.
                if (nativeAdClickedIfAny != null){
                    nativeAdClickedIfAny.invoke()
                }
            }

            else -> {
            }
        }

    }
    /**
     * Dispatches on ad type; missing controllers, disabled ads, gated counts and unknown types all
     * end by calling complete, directly or through liveComplete.
     */
    fun showAd(
        activity: AppCompatActivity,
        adConfigManager: AdPlacement,
        listenerAdShown: (() -> Unit),
        listenerAdLoading: (() -> Unit),
        listenerAdNotAvailable:(() -> Unit),
        premiumBannerAction: PremiumClickAction?,
        complete:  (() -> Unit)
    ){
        // When the remote fetch returns null, adConfigSource itself supplies adType, so showAd
        // still dispatches without remote data.
        val baseAdConfig = adConfigManager.adConfigSource.fetchAdConfigFromRemote(adConfigManager.name)?:adConfigManager.adConfigSource
        when (baseAdConfig.adType) {
            // interstitial
            3 -> {
                // No controller for this placement means the call ends at once with complete.
                val interstitialManager = interstitialAds[adConfigManager.name] ?: return complete.invoke()
                // Each observer is built on the activity and created anew on every call, before
                // the dialog check.
                val liveLoading = AdUtils.createObserver(activity,{ listenerAdLoading.invoke() })
                val liveShown = AdUtils.createObserver(activity, ReferralAccountCallback(adConfigManager, activity, listenerAdShown, 1))
                val liveNotAvailable = AdUtils.createObserver(activity,{ listenerAdNotAvailable.invoke() })
                val liveClosed = AdUtils.createObserver(activity, AdActionFactory(15))
                val liveDismissed = AdUtils.createObserver(activity, AdActionFactory(16))
                val liveComplete = AdUtils.createObserver(activity,{ complete.invoke() })
                // While this controller's loading dialog is showing, the whole branch is skipped:
                // no observers are replaced and complete is not called, so a repeated call cannot
                // open a second dialog.
                if (interstitialManager.loadingDialog?.isShowing != true) {
                    // These assignments replace whatever a previous showAd call set, so the latest
                    // caller's observers are the ones the controller holds.
                    interstitialManager.adShownLiveData = liveLoading
                    interstitialManager.adNotShownLiveData = liveShown
                    interstitialManager.adNotAvailableLiveData = liveNotAvailable
                    interstitialManager.adLimitLiveData = liveClosed
                    // Any state other than AdsEnabled ends the call by calling k with Unit on
                    // liveComplete, without showing.
                    if (interstitialManager.adsState() != AdsEnabled) {
                        liveComplete.k(Unit)
                        return
                    }
                    // Skip the ad until the configured show count is reached
                    if (interstitialManager.showCount < interstitialManager.adConfig.fullScreenAdCount) {
                        AdUtils.log("${interstitialManager.adConfigManager.name}_${interstitialManager.adConfigManager.adConfigSource.adType} Ad show denied: current count is ${interstitialManager.showCount}")
                        // With fullScreenAdCount 2 and showCount starting at 0, calls at counts 0
                        // and 1 are denied and count becomes 2; the next call passes because 2 is
                        // not less than 2. A preload happens only when no ad is loaded,
                        // fullScreenAdLoadOnCount is above 0 and equals the current count.
                        if (interstitialManager.interstitialAd == null
                            && interstitialManager.adConfig.fullScreenAdLoadOnCount > 0L
                            && interstitialManager.showCount == interstitialManager.adConfig.fullScreenAdLoadOnCount
                        ) {
                            interstitialManager.loadAd()
                        }
                        // The count grows only on denied calls; the shown path below does not
                        // change it.
                        interstitialManager.showCount += 1L
                        liveComplete.k(Unit)
                        return
                    }
                    // The dialog is told whether an ad is already loaded; its action,
                    // InterstitialShowAction with liveComplete, does the showing, and the lambda
                    // forwards the dialog's value to liveDismissed. Storing the dialog is what the
                    // isShowing guard above checks.
                    interstitialManager.loadingDialog = AdUtils.showAdLoadingDialog(
                        interstitialManager.adConfig,
                        interstitialManager.interstitialAd != null,
                        activity,
                        interstitialManager.adConfig.fullScreenAdLoadingLayout,
                        InterstitialShowAction(interstitialManager, activity, liveComplete, 3),
                        { liveDismissed.k(it) }
                    )
                }
            }
            // app open
            4 -> {
                // App open ads skip the enabled check and count gate here; showAdIfAvailable gets
                // all six observers and decides.
                val appOpenAd = appOpenAds[adConfigManager.name]
                if(appOpenAd != null){
                    val liveShown = AdUtils.createObserver(activity,{ listenerAdShown.invoke() })
                    val liveLoading = AdUtils.createObserver(activity,{ listenerAdLoading.invoke() })
                    val liveNotAvailable = AdUtils.createObserver(activity,{ listenerAdNotAvailable.invoke() })
                    val liveAdfailed = AdUtils.createObserver(activity, AdActionFactory(11))
                    val liveClosed = AdUtils.createObserver(activity, AdActionFactory(12))
                    val liveSelfdismiss = AdUtils.createObserver(activity,{  complete.invoke() })
                    appOpenAd.showAdIfAvailable(
                        activity,
                        liveLoading,
                        liveShown,
                        liveAdfailed,
                        liveNotAvailable,
                        liveClosed,
                        liveSelfdismiss
                    )
                } else{
                    // No app open controller for the placement means the caller just gets
                    // complete.
                    complete.invoke()
                }
            }
            // rewarded
            5 -> {
                // Same flow as interstitial, with a reward observer that wraps
                // premiumBannerAction.
                val rewardedad = rewardedAds[adConfigManager.name] ?: return complete.invoke()
                val liveLoading = AdUtils.createObserver(activity,{ listenerAdLoading.invoke() })
                val liveShown = AdUtils.createObserver(activity,{ listenerAdShown.invoke() })
                val liveNotAvailable = AdUtils.createObserver(activity,{ listenerAdNotAvailable.invoke() })
                val liveClosed = AdUtils.createObserver(activity, AdActionFactory(9))
                val liveReward = AdUtils.createObserver(activity, PremiumActionObserver(3, premiumBannerAction))
                val liveDismissed = AdUtils.createObserver(activity, AdActionFactory(10))
                val liveComplete = AdUtils.createObserver(activity,{  complete.invoke() })
                // Same guard: a showing loading dialog makes the call a no-op, complete included.
                if (rewardedad.loadingDialog?.isShowing != true) {
                    rewardedad.adShownLiveData = liveLoading
                    rewardedad.adNotShownLiveData = liveShown
                    rewardedad.adNotAvailableLiveData = liveNotAvailable
                    rewardedad.adLimitLiveData = liveClosed
                    if (rewardedad.adsState() != AdsEnabled) {
                        liveComplete.k(Unit)
                        return
                    }
                    // Skip the ad until the configured show count is passed
                    if (rewardedad.showCount <= rewardedad.adConfig.fullScreenAdCount) {
                        AdUtils.log("${rewardedad.adConfigManager.name}_${rewardedad.adConfigManager.adConfigSource.adType} Ad show denied: current count is ${rewardedad.showCount}")
                        // The gate here uses <=, so with fullScreenAdCount 2 calls at counts 0, 1
                        // and 2 are denied and the first show happens at count 3, one later than
                        // the interstitial rule.
                        if (rewardedad.rewardedAd == null
                            && rewardedad.adConfig.fullScreenAdLoadOnCount > 0L
                            && rewardedad.showCount == rewardedad.adConfig.fullScreenAdLoadOnCount
                        ) {
                            rewardedad.loadAd()
                        }
                        // Increment follows the preload check, so the load triggers at exactly the
                        // count equal to fullScreenAdLoadOnCount.
                        rewardedad.showCount += 1L
                        liveComplete.k(Unit)
                        return
                    }
                    // RewardedShowAction kind 0 casts the holder to RewardedAdController and
                    // routes rewards into liveReward.
                    rewardedad.loadingDialog = AdUtils.showAdLoadingDialog(
                        rewardedad.adConfig,
                        rewardedad.rewardedAd != null,
                        activity,
                        rewardedad.adConfig.fullScreenAdLoadingLayout,
                        RewardedShowAction(rewardedad, activity, liveReward, liveComplete, 0),
                        { liveDismissed.k(it) }
                    )
                }
            }
            // rewarded interstitial
            6 ->{
                // Rewarded interstitial mirrors the rewarded branch, using its own action codes 13
                // and 14 and reward code 4.
                val rewarded = rewardedInterstitialAds[adConfigManager.name] ?: return complete.invoke()
                val liveLoading = AdUtils.createObserver(activity,{ listenerAdLoading.invoke() })
                val liveShown = AdUtils.createObserver(activity,{ listenerAdShown.invoke() })
                val liveNotAvailable = AdUtils.createObserver(activity,{ listenerAdNotAvailable.invoke() })
                val liveClosed = AdUtils.createObserver(activity, AdActionFactory(13))
                val liveReward = AdUtils.createObserver(activity, PremiumActionObserver(4, premiumBannerAction))
                val liveDismissed = AdUtils.createObserver(activity, AdActionFactory(14))
                val liveComplete = AdUtils.createObserver(activity,{  complete.invoke() })
                if (rewarded.loadingDialog?.isShowing != true) {
                    rewarded.adShownLiveData = liveLoading
                    rewarded.adNotShownLiveData = liveShown
                    rewarded.adNotAvailableLiveData = liveNotAvailable
                    rewarded.adLimitLiveData = liveClosed
                    if (rewarded.adsState() != AdsEnabled) {
                        liveComplete.k(Unit)
                        return
                    }
                    // Skip the ad until the configured show count is passed
                    if (rewarded.showCount <= rewarded.adConfig.fullScreenAdCount) {
                        AdUtils.log("${rewarded.adConfigManager.name}_${rewarded.adConfigManager.adConfigSource.adType} Ad show denied: current count is ${rewarded.showCount}")
                        // Gate is again <=: with fullScreenAdCount 0 the first call, at count 0,
                        // is denied and the next one can show.
                        if (rewarded.rewardedInterstitialAd == null
                            && rewarded.adConfig.fullScreenAdLoadOnCount > 0L
                            && rewarded.showCount == rewarded.adConfig.fullScreenAdLoadOnCount
                        ) {
                            rewarded.loadAd()
                        }
                        rewarded.showCount += 1L
                        liveComplete.k(Unit)
                        return
                    }
                    // Kind 1 makes RewardedShowAction cast the holder to
                    // RewardedInterstitialAdController.
                    rewarded.loadingDialog = AdUtils.showAdLoadingDialog(
                        rewarded.adConfig,
                        rewarded.rewardedInterstitialAd != null,
                        activity,
                        rewarded.adConfig.fullScreenAdLoadingLayout,
                        RewardedShowAction(rewarded, activity, liveReward, liveComplete, 1),
                        { liveDismissed.k(it) }
                    )
                }
            }
            else -> {
                // Banner, native and unknown types are not shown here; the caller is released
                // through complete.
                complete.invoke()
            }
        }
    }

}
