/*
 * Controls loading of a single rewarded interstitial ad. The checks and state work the same way as
 * the rewarded controller, with RewardedInterstitialLoadCallback writing the result back into
 * these fields. A load first records the placement, its config and the listeners, then checks
 * connectivity, premium status, whether ads are enabled, whether a request is in flight, the
 * session limit, an existing ad, AdInitializer.enabled and the load-on count. Only a READY result
 * leads to a request. A blocked one fires adNotAvailableLiveData and writes a log line.
 */
package app.ads

import android.app.Application
import android.app.Dialog
import android.content.Context
import androidx.lifecycle.K
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import app.outline.GlyphTable
import logging.AdLogger

class RewardedInterstitialAdController(context: Application) {

    val context: Context = context
    /**
     * Created lazily from configManager.name. It throws if it is read before load has set the
     * lateinit placement.
     */
    val analyticsTracker: AdAnalyticsTracker by lazy { AdAnalyticsTracker(configManager.name) }

    /**
     * Cleared by both outcomes of the load callback. Without that, every later load would stop at
     * LOADING.
     */
    var loading = false
    var loadCounter = 1L
    var sessionCounter = 1L

    /**
     * Filled on a successful load and reset to null on a failed one. A non-null value makes load
     * report ALREADY_LOADED.
     */
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var adShownLiveData: K<Void>? = null
    var adNotShownLiveData: K<AdError?>? = null
    /**
     * The load callback dismisses it and sets it to null when a request fails.
     */
    var loadingDialog: Dialog? = null

    var loadedListener: K<RewardedInterstitialAd?>? = null
    var failedListener: K<String?>? = null
    var adNotAvailableLiveData: K<Void>? = null
    var adLimitLiveData: K<Void>? = null
    lateinit var configManager: AdPlacement
    lateinit var adConfig: AdConfig

    // ------------------- Callback -------------------

    val fullScreenCallback = InterstitialCallback(this, 3)

    // ------------------- State -------------------
    fun getAdState(): GlyphTable =
        when {
            !AdUtils.isOnline(context) -> AdShowState.NO_INTERNET
            AdUtils.isPremium(context) -> AdShowState.PREMIUM
            !adConfig.isAdShow -> AdShowState.ADS_DISABLED
            loading -> AdShowState.LOADING
            // Example: with fullScreenAdSessionCount 3, a sessionCounter of 4 gives SESSION_LIMIT.
            // A session count of 0 means no limit.
            sessionCounter > adConfig.fullScreenAdSessionCount && adConfig.fullScreenAdSessionCount != 0L -> AdShowState.SESSION_LIMIT
            else -> AdShowState.READY
        }

    // ------------------- Load -------------------
    fun load(
        adConfigManager: AdPlacement,
        adConfig: AdConfig,
        loadedListener: K<RewardedInterstitialAd?>?,
        failedListener: K<String?>?,
        adNotAvailableLiveData: K<Unit>?
    ) {
        this.configManager = adConfigManager
        // Taken from the placement, not from the adConfig parameter. That parameter only feeds the
        // ad unit id and the callback.
        this.adConfig = adConfigManager.config
        this.loadedListener = loadedListener
        this.failedListener = failedListener

        // Must come after the assignments above, because getAdState reads the adConfig just
        // stored.
        val adState = getAdState()
        val state: GlyphTable = when {
            adState != AdShowState.READY -> adState
            rewardedInterstitialAd != null -> AdShowState.ALREADY_LOADED
            !AdInitializer.enabled -> AdShowState.DISABLED
            // The request goes ahead only when fullScreenAdLoadOnCount is 0 or less, or when
            // loadCounter equals it. For example, with a value of 2, a loadCounter of 1 returns
            // AdCountState(fullScreenAdCount).
            this.adConfig.fullScreenAdLoadOnCount > 0 && loadCounter != this.adConfig.fullScreenAdLoadOnCount ->
                AdCountState(this.adConfig.fullScreenAdCount)
            else -> AdShowState.READY
        }

        if (state != AdShowState.READY) {
            adNotAvailableLiveData?.k(Unit)
            AdUtils.log("${adConfigManager.name}_${this.adConfig.adType} $state", "AdLogs")
            return
        }

        val adRequest = AdRequest.Builder().build()
        val rewardedAdId = AdUtils.resolveAdUnitId(context, adConfig.adId)


        AdLogger.logFormatted(
            this.adConfig.adType,
            adConfigManager.name,
            "_"," Ad loaded request", "AdLogs"
        )
        AdLogger.logEvent(context, adConfigManager.name, "_", "_request", this.adConfig.adType)
        analyticsTracker.trackAdRequest()

        // Set just before the request so that overlapping calls are rejected as LOADING until the
        // callback resets it.
        loading = true
        RewardedInterstitialAd.load(
            context,
            rewardedAdId,
            adRequest,
            RewardedInterstitialLoadCallback(
                this, adConfigManager, adConfig,
                loadedListener,
                failedListener
            )
        )
    }

    fun retryLoad() {
        // Needs an earlier load, because it reads the lateinit configManager and adConfig. It
        // passes no not-available signal.
        load(configManager, adConfig, loadedListener, failedListener, null)
    }

    // ── The same members under the names BaseAdManager, AdManager and AdActionHandler use ──

    var adConfigManager: AdPlacement
        get() = configManager
        set(value) { configManager = value }

    /** The count BaseAdManager's show gate reads and raises: the one the load gate reads. */
    var showCount: Long
        get() = loadCounter
        set(value) { loadCounter = value }

    fun adsState(): GlyphTable = getAdState()

    fun loadAd(
        adConfigManager: AdPlacement,
        adConfig: AdConfig,
        loadedListener: K<RewardedInterstitialAd?>?,
        failedListener: K<String?>?,
        adNotAvailableLiveData: K<Unit>?
    ) = load(adConfigManager, adConfig, loadedListener, failedListener, adNotAvailableLiveData)

    /** Loads again with the stored placement, as [retryLoad] does. */
    fun loadAd() = retryLoad()
}
