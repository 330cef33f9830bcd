/*
 * Decides whether a rewarded ad may be requested and, if so, starts the request. It keeps the
 * loaded ad, the in-flight flag, the counters and the listeners, which RewardedLoadCallback
 * updates when the request ends. load stores the placement and listeners, then runs the checks in
 * getAdState and its own extra checks. Any result other than READY fires adNotAvailableLiveData
 * and returns. load must run before getAdState, retryLoad or analyticsTracker are used, because
 * they read the lateinit configManager and adConfig.
 */
package app.ads

import android.app.Application
import android.app.Dialog
import android.content.Context
import androidx.lifecycle.K
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import app.outline.GlyphTable
import logging.AdLogger

class RewardedAdController(context: Application) {

    val context: Context = context
    /**
     * Built on first use from the placement name. The name that is current at that moment stays in
     * use for later loads, even ones for other placements.
     */
    val analyticsTracker: AdAnalyticsTracker by lazy {
        AdAnalyticsTracker(configManager.name)
    }

    /**
     * Set to true when the request goes out and back to false by the callback on success or
     * failure. While it is true, getAdState answers LOADING.
     */
    var loading = false
    var loadCounter = 1L
    var sessionCounter = 1L

    /**
     * Set by the load callback on success and cleared on failure. While it is non-null, load stops
     * with ALREADY_LOADED.
     */
    var rewardedAd: RewardedAd? = null
    var adShownLiveData: K<Void>? = null
    var adNotShownLiveData: K<AdError?>? = null
    var loadingDialog: Dialog? = null

    var loadedListener: K<RewardedAd?>? = null
    var failedListener: K<String?>? = null
    var adNotAvailableLiveData: K<Void>? = null
    var adLimitLiveData: K<Void>? = null
    lateinit var configManager: AdPlacement
    lateinit var adConfig: AdConfig

    // ------------------- Callbacks as Properties -------------------


    val fullScreenCallback =
        InterstitialCallback(this,2)

    fun getAdState(): GlyphTable =
        when {
            !AdUtils.isOnline(context) -> AdShowState.NO_INTERNET
            AdUtils.isPremium(context) -> AdShowState.PREMIUM
            !adConfig.isAdShow -> AdShowState.ADS_DISABLED
            loading -> AdShowState.LOADING
            // A session count of 0 turns this limit off. With a limit of 2, a sessionCounter of 2
            // passes but 3 gives SESSION_LIMIT.
            sessionCounter > adConfig.fullScreenAdSessionCount && adConfig.fullScreenAdSessionCount != 0L -> AdShowState.SESSION_LIMIT
            else -> AdShowState.READY
        }

    fun load(
        adConfigManager: AdPlacement,
        adConfig: AdConfig,
        loadedListener: K<RewardedAd?>?,
        failedListener: K<String?>?,
        adNotAvailableLiveData: K<Unit>?
    ) {
        this.configManager = adConfigManager
        // The stored config is taken from the placement. The adConfig argument is used only for
        // the ad unit id and is passed on to the callback.
        this.adConfig = adConfigManager.config
        this.loadedListener = loadedListener
        this.failedListener = failedListener

        val adState = getAdState()
        val state: GlyphTable = when {
            adState != AdShowState.READY -> adState
            rewardedAd != null -> AdShowState.ALREADY_LOADED
            !AdInitializer.enabled -> AdShowState.DISABLED
            // Example: with fullScreenAdLoadOnCount 3, a loadCounter of 1 or 2 gives
            // AdCountState(fullScreenAdCount) and no request is made. Only a loadCounter of
            // exactly 3 goes on. A value of 0 or less skips this check.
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

        // Raised before the request, so a second load while this one is in flight is stopped at
        // the LOADING check.
        loading = true
        RewardedAd.load(
            context,
            rewardedAdId,
            adRequest,
            RewardedLoadCallback(
                this,
                adConfigManager,
                adConfig,
                loadedListener,
                failedListener
            )
        )
    }

    fun retryLoad() {
        // Reuses the stored placement and listeners but passes null for the not-available signal,
        // so a retry that is blocked only logs.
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
        loadedListener: K<RewardedAd?>?,
        failedListener: K<String?>?,
        adNotAvailableLiveData: K<Unit>?
    ) = load(adConfigManager, adConfig, loadedListener, failedListener, adNotAvailableLiveData)

    /** Loads again with the stored placement, as [retryLoad] does. */
    fun loadAd() = retryLoad()
}
