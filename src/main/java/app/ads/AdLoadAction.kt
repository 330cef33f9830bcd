/*
 * Runs one ad load for a placement, native for kind 0 or banner for any other kind, with the kind
 * set by which secondary constructor was used. Each run looks up the placement's cached manager by
 * name in a map on the ads context, or creates one if none is there. It then attaches fresh event
 * observers, bound to the lifecycle owner, to that manager. After that it reuses a loaded but
 * unshown ad, sends a new request, or notifies that nothing will be shown. The manager held in the
 * Ref box is written back to the map at the end, and the same box goes to AdLoadedAction so it
 * shows that manager's ad once it is loaded.
 */
package app.ads

import android.util.Log
import android.content.res.Resources
import android.widget.FrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.hm.admanagerx.AdConfig
import app.billing2.NativeAdLoadedListener
import app.logging.AdLogger
import app.settings.AdActionFactory
import kotlin.jvm.internal.Ref

class AdLoadAction private constructor(
    private val kind: Int,
    private val adConfig: AdConfig,
    private val onNotShown: (() -> Unit)?,
    private val adConfigManager: AdPlacement,
    private val adsContext: BaseAdManager,
    private val container: FrameLayout?,
    private val lifecycleOwner: androidx.lifecycle.B_2,
    private val onFailed: (() -> Unit)?,
    private val onEvent: ((Any?) -> Any?)?,
    private val onLoaded: (() -> Unit)?,
) : (Any?) -> Any? {

    /**
     * Builds a native load action (kind 0). Here adsContext comes before container, while the
     * banner constructor below takes container, then lifecycleOwner, then adsContext.
     */
    constructor(
        adConfig: AdConfig,
        onNotShown: (() -> Unit)?,
        adConfigManager: AdPlacement,
        adsContext: BaseAdManager,
        container: FrameLayout?,
        lifecycleOwner: androidx.lifecycle.B_2,
        onFailed: (() -> Unit)?,
        onEvent: ((Any?) -> Any?)?,
        onLoaded: (() -> Unit)?,
    ) : this(0, adConfig, onNotShown, adConfigManager, adsContext, container, lifecycleOwner, onFailed, onEvent, onLoaded)

    /**
     * Builds a banner load action (kind 1). Callers must keep this parameter order, because it
     * differs from the native constructor's.
     */
    constructor(
        adConfig: AdConfig,
        onNotShown: (() -> Unit)?,
        adConfigManager: AdPlacement,
        container: FrameLayout?,
        lifecycleOwner: androidx.lifecycle.B_2,
        adsContext: BaseAdManager,
        onFailed: (() -> Unit)?,
        onEvent: ((Any?) -> Any?)?,
        onLoaded: (() -> Unit)?,
    ) : this(1, adConfig, onNotShown, adConfigManager, adsContext, container, lifecycleOwner, onFailed, onEvent, onLoaded)

    /**
     * Expects Unit as input, and any other value throws at the cast. Returns Unit on every path,
     * including the early return for a disabled placement.
     */
    override fun invoke(value: Any?): Any? {
        // kind 0 loads a native ad, any other kind a banner ad
        when (kind) {
            0 -> {
                val adsContext = adsContext
                val nativeAds = adsContext.nativeAds
                value as Unit
                // Starts as AD_DISABLED and keeps that value unless the network, premium and
                // isAdShow checks below choose another state.
                var adShowState = AdShowState.AD_DISABLED
                Log.i("TAG", "loadNativeAdX: checkMobileAdsInit Inside")
                val adConfig = adConfig
                val callbackNotShown = onNotShown
                val adConfigManager = adConfigManager
                // A disabled placement calls the not-shown callback directly and returns before
                // any container, cache or observer work.
                if (!adConfig.isAdShow) {
                    callbackNotShown?.invoke()
                    AdUtils.printLog(adConfigManager.name + "_" + adConfigManager.adConfig.adType + " " + adShowState)
                    return Unit
                }
                Log.i("TAG", "loadNativeAdX: After")
                // The box lets AdLoadedAction read whichever manager ends up here, whether it came
                // from the cache or was just created.
                val adRef = Ref.ObjectRef<Any?>()
                val placementConfig = adConfigManager.adConfig
                adRef.element = nativeAds[adConfigManager.name]
                val container = container
                val lifecycleOwner = lifecycleOwner
                AdUtils.attachContainer(container, lifecycleOwner)
                if (adRef.element == null) {
                    adRef.element = NativeAdManager(adsContext.getApplication())
                }
                // The loading layout is drawn only when the helper does not ask to hide it, a
                // container exists, the config requests it and the cached manager's ad is not
                // already shown.
                if (!AdUtils.shouldHideLoading(adsContext.getApplication(), adConfig)) {
                    if (container != null && adConfig.isShowLoadingBeforeAd && !(adRef.element as NativeAdManager).isShown) {
                        AdUtils.showLoadingLayout(adsContext.getApplication(), container, adConfig.nativeAdLayout)
                    }
                }
                val tmpAd = adRef.element as NativeAdManager
                // The loaded observer calls onFailed and then shows the native ad from adRef in
                // container. The impression and not-shown observers forward to onLoaded and
                // onNotShown.
                val mAdLoadedLive = AdUtils.observeEvent(lifecycleOwner, AdLoadedAction(onFailed, adRef, container))
                val mAdFailedLive = AdUtils.observeEvent(lifecycleOwner, AdCallbackDispatcher(6, onEvent))
                val mAdClickedLive = AdUtils.observeEvent(lifecycleOwner, AdActionFactory(18))
                val mAdImpressionLive = AdUtils.observeEvent(lifecycleOwner, AdCallbackAction(onLoaded, 22))

                val mAdNotShownLive = AdUtils.observeEvent(lifecycleOwner, AdCallbackAction(callbackNotShown, 23))
                Log.i("AdLogs", "loadNativeAdX: $adConfigManager")
                // The new observers replace any that the cached manager kept from an earlier run,
                // so events now reach this call's callbacks.
                tmpAd.configManager = adConfigManager
                tmpAd.adConfig = adConfig
                tmpAd.loadingLive = mAdLoadedLive
                tmpAd.failedLive = mAdFailedLive
                tmpAd.clickedLive = mAdClickedLive
                tmpAd.impressionLive = mAdImpressionLive
                val context = tmpAd.context
                // The order sets priority: no network wins over premium, and premium wins over the
                // loading check. Only READY lets a request go out, and ALREADY_LOADING is chosen
                // while the previous loader is still loading.
                if (!AdUtils.isNetworkAvailable(context)) {
                    adShowState = AdShowState.NO_INTERNET
                } else if (AdUtils.isPremiumUser(context)) {
                    adShowState = AdShowState.PREMIUM_USER
                } else if (tmpAd.adConfig.isAdShow) {
                    adShowState = if (tmpAd.adLoader?.isLoading == true) AdShowState.ALREADY_LOADING else AdShowState.READY
                }

                // Every state other than READY goes to the not-shown observer and is logged as
                // name, underscore, ad type, a space, then the state.
                if (adShowState != AdShowState.READY) {
                    mAdNotShownLive.k(Unit)
                    Log.i("AdEventsManager", "TAG triggerAdFailed: null")
                    AdUtils.logWithTag(adConfigManager.name + "_" + placementConfig.adType + " " + adShowState, "AdLogs")
                } else {
                    val nativeAd = tmpAd.nativeAd
                    if (nativeAd != null && !tmpAd.isShown) {
                        // a loaded ad that was not shown yet is reused
                        mAdLoadedLive.k(nativeAd)
                    } else {
                        // An ad that was already shown is still passed to the loaded observer
                        // before a fresh one is requested.
                        if (nativeAd != null) {
                            mAdLoadedLive.k(nativeAd)
                        }
                        // isShown is cleared before the request, so the next ad that arrives
                        // counts as unshown.
                        tmpAd.isShown = false
                        AdLogger.logAdEvent(placementConfig.adType, adConfigManager.name, "_", " Ad loaded request", "AdLogs")
                        AdLogger.trackEvent(context, adConfigManager.name, "_", "_request", placementConfig.adType)
                        AdUtils.showDebugToast(context, adConfigManager.name + " request send")
                        tmpAd.tracker.trackAdRequest()
                        val adUnitId = AdUtils.resolveAdUnitId(context, adConfig.adId)
                        // The loader sends the loaded ad to NativeAdLoadedListener and ad events
                        // to NativeAdListener. Both are given this manager and placement.
                        tmpAd.adLoader = AdLoader.Builder(context, adUnitId)
                            .forNativeAd(NativeAdLoadedListener(adConfigManager, tmpAd, adConfig))
                            .withAdListener(NativeAdListener(tmpAd, adConfigManager))
                            .build()
                        if (tmpAd.adLoader != null) {
                            tmpAd.adLoader?.loadAd(AdRequest.Builder().build())
                        }
                    }
                }
                // Stores the manager under the placement name, so the next call for this placement
                // reuses this instance and its ad.
                nativeAds[adConfigManager.name] = adRef.element as NativeAdManager
            }
            else -> {
                value as Unit
                val adConfig = adConfig
                val callbackNotShown = onNotShown
                val adConfigManager = adConfigManager
                if (!adConfig.isAdShow) {
                    callbackNotShown?.invoke()
                    AdUtils.printLog(adConfigManager.name + "_" + adConfigManager.adConfig.adType + " " + AdShowState.AD_DISABLED)
                    return Unit
                }
                val container = container
                val lifecycleOwner = lifecycleOwner
                AdUtils.attachContainer(container, lifecycleOwner)
                val adsContext = adsContext
                val application = adsContext.getApplication()
                val bannerAds = adsContext.bannerAds
                // Unlike the native path, the loading layout here does not depend on whether the
                // banner was already shown.
                if (!AdUtils.shouldHideLoading(application, adConfig)) {
                    if (container != null && adConfig.isShowLoadingBeforeAd) {
                        AdUtils.showLoadingLayout(adsContext.getApplication(), container, adConfig.bannerAdLoadingLayout)
                    }
                }
                val adRef = Ref.ObjectRef<Any?>()
                val placementConfig = adConfigManager.adConfig
                adRef.element = bannerAds[adConfigManager.name]
                if (adRef.element == null) {
                    adRef.element = BannerAdController(adsContext.getApplication())
                }
                // adSize 0 picks an anchored adaptive banner, 1 an inline adaptive banner, and any
                // other value LARGE_BANNER.
                val adSizeType = adConfig.adSize
                val adSize: AdSize
                if (adSizeType == 0) {
                    Log.d("ParentAdsManagerX -> ", "adaptive banner")
                    // Width falls back to the screen width when the container is null or not yet
                    // measured. For example, widthPixels 1080 at density 2.75 gives 392.7, which
                    // truncates to 392 dp.
                    val containerWidth = (container?.getWidth() ?: 0).toFloat()
                    val displayMetrics = Resources.getSystem().displayMetrics
                    val density = displayMetrics.density
                    val width = if (containerWidth == 0.0f) displayMetrics.widthPixels.toFloat() else containerWidth
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adsContext.getApplication(), (width / density).toInt())
                } else if (adSizeType == 1) {
                    // Any maxBannerSize above 250 is replaced by 78 as the inline maximum height,
                    // and 250 or less is used as given.
                    val maxHeight = if (adConfig.maxBannerSize > 250) 78 else adConfig.maxBannerSize
                    Log.d("ParentAdsManagerX -> ", "inline adaptive banner $adConfig")
                    // With no container, the inline banner is 320 dp wide.
                    var widthDp = 320
                    if (container != null) {
                        val displayMetrics = Resources.getSystem().displayMetrics
                        val density = displayMetrics.density
                        val width = container.getWidth().toFloat().let {
                            if (it == 0.0f) {
                                displayMetrics.widthPixels.toFloat()
                            } else {
                                it
                            }
                        }
                        widthDp = (width / density).toInt()
                    }
                    adSize = AdSize.getInlineAdaptiveBannerAdSize(widthDp, maxHeight)
                } else {
                    adSize = AdSize.LARGE_BANNER
                }
                val bannerAdManager = adRef.element as BannerAdController
                // For banners, the loaded observer shows the ad first and then calls onFailed.
                // Failure, click, impression and not-shown events go to separate observers.
                val mAdLoadedLive = AdUtils.observeEvent(lifecycleOwner, AdLoadedAction(adRef, container, onFailed))
                val mAdFailedLive = AdUtils.observeEvent(lifecycleOwner, AdCallbackDispatcher(5, onEvent))
                val mAdClickedLive = AdUtils.observeEvent(lifecycleOwner, AdActionFactory(17))
                val mAdImpressionLive = AdUtils.observeEvent(lifecycleOwner, AdCallbackAction(onLoaded, 19))
                val mAdNotShownLive = AdUtils.observeEvent(lifecycleOwner, AdCallbackAction(callbackNotShown, 20))
                val context = bannerAdManager.context
                bannerAdManager.mAdConfigManager = adConfigManager
                bannerAdManager.mAdConfig = adConfig
                bannerAdManager.mAdLoadedLive = mAdLoadedLive
                bannerAdManager.mAdFailedLive = mAdFailedLive
                bannerAdManager.mAdClickedLive = mAdClickedLive
                bannerAdManager.mAdImpressionLive = mAdImpressionLive
                bannerAdManager.adSize = adSize
                // The controller computes the show state itself, instead of this method checking
                // network, premium and loading inline as on the native path.
                val adShowState = bannerAdManager.checkState()
                if (adShowState != AdShowState.READY) {
                    mAdNotShownLive.k(Unit)
                    AdUtils.logWithTag(adConfigManager.name + "_" + placementConfig.adType + " " + adShowState, "AdLogs")
                } else if (bannerAdManager.isLoaded && !bannerAdManager.isAdShown) {
                    // a loaded banner that was not shown yet is reused
                    mAdLoadedLive.k(bannerAdManager.adView)
                } else {
                    // A banner that is loaded and already shown is passed on again before the
                    // flags decide whether to request a new one.
                    if (bannerAdManager.isLoaded) {
                        mAdLoadedLive.k(bannerAdManager.adView)
                    }
                    // Here isFailed marks a request as sent: it is set true just before loading
                    // below, and while it stays true, later calls log "Ad Already Requested" and
                    // send nothing.
                    if (bannerAdManager.isFailed) {
                        AdLogger.logAdEvent(placementConfig.adType, adConfigManager.name, "_", " Ad Already Requested", "AdLogs")
                    } else {
                        bannerAdManager.isAdShown = false
                        bannerAdManager.isLoaded = false
                        bannerAdManager.isFailed = true
                        AdLogger.logAdEvent(placementConfig.adType, bannerAdManager.mAdConfigManager.name, "_", " Ad loaded request", "AdLogs")
                        AdLogger.trackEvent(context, bannerAdManager.mAdConfigManager.name, "_", "_request", placementConfig.adType)
                        AdUtils.showDebugToast(context, adConfigManager.name + " request send")
                        bannerAdManager.tracker.trackAdRequest()
                        // Each request builds a new AdView using the controller's size, or BANNER
                        // when that size is null.
                        val adView = AdView(context)
                        bannerAdManager.adView = adView
                        adView.setAdSize(bannerAdManager.adSize ?: AdSize.BANNER)
                        bannerAdManager.adView?.setAdUnitId(AdUtils.resolveAdUnitId(context, adConfig.adId))
                        val adRequest = AdRequest.Builder().build()
                        bannerAdManager.adView?.setAdListener(BannerAdListener(bannerAdManager, adConfigManager, adConfig))
                        bannerAdManager.adView?.loadAd(adRequest)
                    }
                }
                // Caches the controller under the placement name, as the native path does.
                bannerAds[adConfigManager.name] = adRef.element as BannerAdController
            }
        }
        return Unit
    }
}
