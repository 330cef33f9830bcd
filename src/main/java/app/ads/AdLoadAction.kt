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
import logging.AdLogger
import app.settings.AdActionFactory
import kotlin.jvm.internal.Ref

/**
 * Loads a native ad (kind 0) or a banner ad (kind 1), chosen by which constructor is used; the two
 * constructors differ only in the order of container, lifecycleOwner and adsContext.
 */
class AdLoadAction private constructor(
    private val kind: Int,
    private val adConfig: AdConfig,
    private val onNotShown: (() -> Unit)?,
    private val adConfigManager: AdPlacement,
    private val adsContext: BaseAdManager,
    private val container: FrameLayout?,
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val onFailed: (() -> Unit)?,
    private val onEvent: ((Any?) -> Any?)?,
    private val onLoaded: (() -> Unit)?,
) : (Any?) -> Any? {

    constructor(
        adConfig: AdConfig,
        onNotShown: (() -> Unit)?,
        adConfigManager: AdPlacement,
        adsContext: BaseAdManager,
        container: FrameLayout?,
        lifecycleOwner: androidx.lifecycle.LifecycleOwner,
        onFailed: (() -> Unit)?,
        onEvent: ((Any?) -> Any?)?,
        onLoaded: (() -> Unit)?,
    ) : this(0, adConfig, onNotShown, adConfigManager, adsContext, container, lifecycleOwner, onFailed, onEvent, onLoaded)

    constructor(
        adConfig: AdConfig,
        onNotShown: (() -> Unit)?,
        adConfigManager: AdPlacement,
        container: FrameLayout?,
        lifecycleOwner: androidx.lifecycle.LifecycleOwner,
        adsContext: BaseAdManager,
        onFailed: (() -> Unit)?,
        onEvent: ((Any?) -> Any?)?,
        onLoaded: (() -> Unit)?,
    ) : this(1, adConfig, onNotShown, adConfigManager, adsContext, container, lifecycleOwner, onFailed, onEvent, onLoaded)

    override fun invoke(value: Any?): Any? {
        // kind 0 loads a native ad, any other kind a banner ad
        when (kind) {
            0 -> {
                val adsContext = adsContext
                val nativeAds = adsContext.nativeAds
                value as Unit
                var adShowState = AdShowState.DISABLED
                Log.i("TAG", "loadNativeAdX: checkMobileAdsInit Inside")
                val adConfig = adConfig
                val callbackNotShown = onNotShown
                val adConfigManager = adConfigManager
                // A disabled placement reports not-shown and returns before any manager is created
                // or stored.
                if (!adConfig.isAdShow) {
                    callbackNotShown?.invoke()
                    (adConfigManager.name + "_" + adConfigManager.adConfig.adType + " " + adShowState).logError()
                    return Unit
                }
                Log.i("TAG", "loadNativeAdX: After")
                val adRef = Ref.ObjectRef<Any?>()
                val placementConfig = adConfigManager.adConfig
                // Managers are cached per placement name, so repeated loads for one placement
                // reuse the same manager and its loaded ad.
                adRef.element = nativeAds[adConfigManager.name]
                val container = container
                val lifecycleOwner = lifecycleOwner
                container.attachLifecycleObserver(lifecycleOwner)
                if (adRef.element == null) {
                    adRef.element = NativeAdManager(adsContext.application)
                }
                if (!adsContext.application.shouldHideAds(adConfig)) {
                    // The loading layout is skipped when the cached ad has already been shown.
                    if (container != null && adConfig.isShowLoadingBeforeAd && !(adRef.element as NativeAdManager).isShown) {
                        adsContext.application.showShimmerLoading(container, adConfig.nativeAdLayout)
                    }
                }
                val tmpAd = adRef.element as NativeAdManager
                // The observers are created fresh on each call and replace the ones held by the
                // manager, so only the latest caller receives these events.
                val mAdLoadedLive = lifecycleOwner.createObserver<Any?>(AdLoadedAction(onFailed, adRef, container))
                val mAdFailedLive = lifecycleOwner.createObserver<String?> { onEvent?.invoke(it) }
                val mAdClickedLive = lifecycleOwner.createObserver<Unit>(AdActionFactory(18))
                val mAdImpressionLive = lifecycleOwner.createObserver<Unit>(AdCallbackAction(onLoaded, 22))

                val mAdNotShownLive = lifecycleOwner.createObserver<Unit>(AdCallbackAction(callbackNotShown, 23))
                Log.i("AdLogs", "loadNativeAdX: $adConfigManager")
                tmpAd.mAdConfigManager = adConfigManager
                tmpAd.adConfig = adConfig
                tmpAd.loadingLive = mAdLoadedLive
                tmpAd.failedLive = mAdFailedLive
                tmpAd.clickedLive = mAdClickedLive
                tmpAd.impressionLive = mAdImpressionLive
                val context = tmpAd.context
                // Checks run in priority order: no network, then premium user, then whether
                // showing is enabled; if showing is disabled the state stays AD_DISABLED.
                if (!context.hasUsableNetwork()) {
                    adShowState = AdShowState.OFFLINE
                } else if (context.isPremium()) {
                    adShowState = AdShowState.PREMIUM
                } else if (tmpAd.adConfig.isAdShow) {
                    adShowState = if (tmpAd.adLoader?.isLoading == true) AdShowState.LOADING else AdShowState.READY
                }

                // Any state other than READY, including ALREADY_LOADING, reports not-shown and
                // sends no new request.
                if (adShowState != AdShowState.READY) {
                    mAdNotShownLive.setValue(Unit)
                    Log.i("AdEventsManager", "TAG triggerAdFailed: null")
                    (adConfigManager.name + "_" + placementConfig.adType + " " + adShowState).logError("AdLogs")
                } else {
                    val nativeAd = tmpAd.nativeAd
                    if (nativeAd != null && !tmpAd.isShown) {
                        // a loaded ad that was not shown yet is reused
                        mAdLoadedLive.setValue(nativeAd)
                    } else {
                        // An already shown ad is delivered again before a fresh request is built,
                        // so the container is not left empty while loading.
                        if (nativeAd != null) {
                            mAdLoadedLive.setValue(nativeAd)
                        }
                        // Marks the manager as not shown so the next load can reuse the ad this
                        // request returns.
                        tmpAd.isShown = false
                        AdLogger.logAdEvent(placementConfig.adType, adConfigManager.name, "_", " Ad loaded request", "AdLogs")
                        AdLogger.trackEvent(context, adConfigManager.name, "_", "_request", placementConfig.adType)
                        context.showToast(adConfigManager.name + " request send")
                        tmpAd.tracker.trackAdRequest()
                        val adUnitId = context.resolveAdId(adConfig.adId)
                        tmpAd.adLoader = AdLoader.Builder(context, adUnitId)
                            .forNativeAd(NativeAdLoadedListener(adConfigManager, tmpAd, adConfig))
                            .withAdListener(AdEventListener(tmpAd, adConfigManager))
                            .build()
                        if (tmpAd.adLoader != null) {
                            tmpAd.adLoader?.loadAd(AdRequest.Builder().build())
                        }
                    }
                }
                // Stores the manager even on not-shown paths so later calls find it.
                nativeAds[adConfigManager.name] = adRef.element as NativeAdManager
            }
            else -> {
                value as Unit
                val adConfig = adConfig
                val callbackNotShown = onNotShown
                val adConfigManager = adConfigManager
                if (!adConfig.isAdShow) {
                    callbackNotShown?.invoke()
                    (adConfigManager.name + "_" + adConfigManager.adConfig.adType + " " + AdShowState.DISABLED).logError()
                    return Unit
                }
                val container = container
                val lifecycleOwner = lifecycleOwner
                container.attachLifecycleObserver(lifecycleOwner)
                val adsContext = adsContext
                val application = adsContext.application
                val bannerAds = adsContext.bannerAds
                if (!application.shouldHideAds(adConfig)) {
                    if (container != null && adConfig.isShowLoadingBeforeAd) {
                        adsContext.application.showShimmerLoading(container, adConfig.bannerAdLoadingLayout)
                    }
                }
                val adRef = Ref.ObjectRef<Any?>()
                val placementConfig = adConfigManager.adConfig
                adRef.element = bannerAds[adConfigManager.name]
                if (adRef.element == null) {
                    adRef.element = BannerAdController(adsContext.application)
                }
                val adSizeType = adConfig.adSize
                val adSize: AdSize
                // Size type 0 is an anchored adaptive banner, 1 an inline adaptive banner, and
                // anything else LARGE_BANNER.
                if (adSizeType == 0) {
                    Log.d("ParentAdsManagerX -> ", "adaptive banner")
                    // A container that has not been laid out yet reports width 0, so the screen
                    // width is used. For example, 1080 px at density 2.625 gives 411 dp.
                    val containerWidth = (container?.getWidth() ?: 0).toFloat()
                    val displayMetrics = Resources.getSystem().displayMetrics
                    val density = displayMetrics.density
                    val width = if (containerWidth == 0.0f) displayMetrics.widthPixels.toFloat() else containerWidth
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adsContext.application, (width / density).toInt())
                } else if (adSizeType == 1) {
                    // A maximum height over 250 is replaced by 78; values up to 250 are passed
                    // through as given.
                    val maxHeight = if (adConfig.maxBannerSize > 250) 78 else adConfig.maxBannerSize
                    Log.d("ParentAdsManagerX -> ", "inline adaptive banner $adConfig")
                    // Without a container the width falls back to 320 dp.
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
                val mAdLoadedLive = lifecycleOwner.createObserver<Any?>(AdLoadedAction(adRef, container, onFailed))
                val mAdFailedLive = lifecycleOwner.createObserver<String?> { onEvent?.invoke(it) }
                val mAdClickedLive = lifecycleOwner.createObserver<Unit>(AdActionFactory(17))
                val mAdImpressionLive = lifecycleOwner.createObserver<Unit>(AdCallbackAction(onLoaded, 19))
                val mAdNotShownLive = lifecycleOwner.createObserver<Unit>(AdCallbackAction(callbackNotShown, 20))
                val context = bannerAdManager.context
                bannerAdManager.configManager = adConfigManager
                bannerAdManager.adConfig = adConfig
                bannerAdManager.loadingLive = mAdLoadedLive
                bannerAdManager.failedLive = mAdFailedLive
                bannerAdManager.clickedLive = mAdClickedLive
                bannerAdManager.shownLive = mAdImpressionLive
                bannerAdManager.adaptiveAdSize = adSize
                // Unlike the native path, the banner state is computed by the controller itself.
                val adShowState = bannerAdManager.state
                if (adShowState != AdShowState.READY) {
                    mAdNotShownLive.setValue(Unit)
                    (adConfigManager.name + "_" + placementConfig.adType + " " + adShowState).logError("AdLogs")
                } else if (bannerAdManager.isBannerLoaded && !bannerAdManager.isBannerShow) {
                    // a loaded banner that was not shown yet is reused
                    mAdLoadedLive.setValue(bannerAdManager.bannerView)
                } else {
                    if (bannerAdManager.isBannerLoaded) {
                        mAdLoadedLive.setValue(bannerAdManager.bannerView)
                    }
                    // isFailed is set to true when a request is sent, so while it is true no
                    // second request is made for this placement.
                    if (bannerAdManager.isBannerFail) {
                        AdLogger.logAdEvent(placementConfig.adType, adConfigManager.name, "_", " Ad Already Requested", "AdLogs")
                    } else {
                        bannerAdManager.isBannerShow = false
                        bannerAdManager.isBannerLoaded = false
                        // Set before the request so overlapping calls see the placement as already
                        // requested.
                        bannerAdManager.isBannerFail = true
                        AdLogger.logAdEvent(placementConfig.adType, bannerAdManager.configManager.name, "_", " Ad loaded request", "AdLogs")
                        AdLogger.trackEvent(context, bannerAdManager.configManager.name, "_", "_request", placementConfig.adType)
                        context.showToast(adConfigManager.name + " request send")
                        bannerAdManager.tracker.trackAdRequest()
                        val adView = AdView(context)
                        bannerAdManager.bannerView = adView
                        // BANNER is used only if adSize is null, which the assignment above does
                        // not allow here.
                        adView.setAdSize(bannerAdManager.adaptiveAdSize ?: AdSize.BANNER)
                        bannerAdManager.bannerView?.setAdUnitId(context.resolveAdId(adConfig.adId))
                        val adRequest = AdRequest.Builder().build()
                        bannerAdManager.bannerView?.setAdListener(BannerAdListener(bannerAdManager, adConfigManager, adConfig))
                        bannerAdManager.bannerView?.loadAd(adRequest)
                    }
                }
                // Cached per placement name so later calls reuse this controller and its ad view.
                bannerAds[adConfigManager.name] = adRef.element as BannerAdController
            }
        }
        return Unit
    }
}
