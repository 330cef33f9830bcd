package app.ads

import android.app.Application
import android.app.Dialog
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import app.outline.GlyphTable
import logging.AdLogger

/**
 * Keeps a single cached rewarded interstitial ad and allows a new request only when every gate in
 * load() passes.
 */
class RewardedInterstitialAdController(context: Application) {

    val context: Context = context
    val analyticsTracker: AdAnalyticsTracker by lazy { AdAnalyticsTracker(configManager.name) }

    var loading = false
    var loadCounter = 1L
    var sessionCounter = 1L

    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var adShownLiveData: MutableLiveData<Unit>? = null
    var adNotShownLiveData: MutableLiveData<AdError?>? = null
    var loadingDialog: Dialog? = null

    var loadedListener: MutableLiveData<RewardedInterstitialAd?>? = null
    var failedListener: MutableLiveData<String?>? = null
    var adNotAvailableLiveData: MutableLiveData<Unit>? = null
    var adLimitLiveData: MutableLiveData<Unit>? = null
    lateinit var configManager: AdPlacement
    lateinit var adConfig: AdConfig

    // ------------------- Callback -------------------

    val fullScreenCallback = RewardedInterstitialContentCallback(this)

    // ------------------- State -------------------
    fun getAdState(): GlyphTable =
        when {
            // Checks are tried in order, so connectivity is checked before premium, config,
            // loading and session limits.
            !context.hasUsableNetwork() -> AdShowState.OFFLINE
            context.isPremium() -> AdShowState.PREMIUM
            !adConfig.isAdShow -> AdShowState.DISABLED
            loading -> AdShowState.LOADING
            // A session cap of 0 means no limit. With a cap of 2, a sessionCounter of 3 returns
            // SESSION_LIMIT.
            sessionCounter > adConfig.fullScreenAdSessionCount && adConfig.fullScreenAdSessionCount != 0L -> AdShowState.SESSION_LIMIT
            else -> AdShowState.READY
        }

    // ------------------- Load -------------------
    fun load(
        adConfigManager: AdPlacement,
        adConfig: AdConfig,
        loadedListener: MutableLiveData<RewardedInterstitialAd?>?,
        failedListener: MutableLiveData<String?>?,
        adNotAvailableLiveData: MutableLiveData<Unit>?
    ) {
        this.configManager = adConfigManager
        // The stored config comes from the placement. The adConfig argument is only used for the
        // ad unit id and the callback.
        this.adConfig = adConfigManager.adConfig
        this.loadedListener = loadedListener
        this.failedListener = failedListener

        val adState = getAdState()
        val state: GlyphTable = when {
            adState != AdShowState.READY -> adState
            // An ad that is already cached stops new requests, so there is never more than one
            // held.
            rewardedInterstitialAd != null -> AdShowState.ALREADY_LOADED
            !AdManager.enabled -> AdShowState.DISABLED
            // With fullScreenAdLoadOnCount = 2, only loadCounter == 2 lets the request through. A
            // value of 0 or less turns this gate off.
            this.adConfig.fullScreenAdLoadOnCount > 0 && loadCounter != this.adConfig.fullScreenAdLoadOnCount ->
                AdCountState(this.adConfig.fullScreenAdCount)
            else -> AdShowState.READY
        }

        if (state != AdShowState.READY) {
            // Any blocked state, including an ad that is already loaded, sends the same
            // not-available signal.
            adNotAvailableLiveData?.setValue(Unit)
            "${adConfigManager.name}_${this.adConfig.adType} $state".logError("AdLogs")
            return
        }

        val adRequest = AdRequest.Builder().build()
        val rewardedAdId = context.resolveAdId(adConfig.adId)


        AdLogger.logFormatted(
            this.adConfig.adType,
            adConfigManager.name,
            "_"," Ad loaded request", "AdLogs"
        )
        AdLogger.logEvent(context, adConfigManager.name, "_", "_request", this.adConfig.adType)
        analyticsTracker.trackAdRequest()

        // loading is set before the async call, so overlapping load() calls are rejected as
        // LOADING.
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

    /**
     * Repeats the last request with the stored placement and listeners. It throws if load() has
     * never run, because of the lateinit fields.
     */
    fun retryLoad() {
        load(configManager, adConfig, loadedListener, failedListener, null)
    }
}
