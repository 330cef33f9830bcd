package app.ads

import android.app.Application
import android.app.Dialog
import android.content.Context
import logging.AdLogger
import androidx.lifecycle.MutableLiveData
import app.outline.GlyphTable as AdState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker

/**
 * Manager for interstitial ads.
 *
 * [loadAd] triggers the interstitial fetch.
 *
 * Owns the [InterstitialAd] instance, an [InterstitialContentCallback], and the
 * session/load counters checked against the configured limits.
 */
class InterstitialAdManager(context: Application) {

    val context: Context = context

    // ── Callbacks ────────────────────────────────────────────────────────

    /** Full-screen content callback set on the loaded ad. */
    val contentCallback = InterstitialContentCallback(this)

    // ── State ────────────────────────────────────────────────────────────

    /** Computed ad gate verdict. */
    val state: AdState
        get() = when {
            !context.hasUsableNetwork() -> AdShowState.OFFLINE
            context.isPremium() -> AdShowState.PREMIUM
            !adConfig.isAdShow -> AdShowState.DISABLED
            isLoading -> AdShowState.LOADING
            // A configured session count of zero means no limit; any positive limit blocks once
            // sessionCount is above it. For example, with a limit of 2, session 3 is blocked and
            // session 2 is not.
            sessionCount > adConfig.fullScreenAdSessionCount -> (if (adConfig.fullScreenAdSessionCount != 0L) {
                AdShowState.SESSION_LIMIT
            } else {
                AdShowState.READY
            })
            else -> AdShowState.READY
        }

    /** Flag set while an interstitial request is in progress. */
    var isLoading = false

    // ── Mutable State ────────────────────────────────────────────────────

    /** The loaded [InterstitialAd] instance, or null if not yet loaded. */
    var interstitialAd: InterstitialAd? = null

    /** Error flag, cleared when a new request starts. */
    var hasError = false

    // ── LiveData (Observers) ─────────────────────────────────────────────

    var loadingLive: MutableLiveData<AdState>? = null
    var shownLive: MutableLiveData<Unit>? = null
    var loadedLive: MutableLiveData<InterstitialAd?>? = null
    var failedLive: MutableLiveData<String?>? = null
    var impressionLive: MutableLiveData<Unit>? = null
    var clickedLive: MutableLiveData<Unit>? = null
    var adShownLiveData: MutableLiveData<Unit>? = null
    var adNotShownLiveData: MutableLiveData<AdError?>? = null
    var adNotAvailableLiveData: MutableLiveData<Unit>? = null
    var adLimitLiveData: MutableLiveData<Unit>? = null

    /** True from the ad's showing until it is dismissed or fails to show. */
    var isShowing = false

    // ── Ad Config ────────────────────────────────────────────────────────

    lateinit var adConfigManager: AdPlacement
    lateinit var adConfig: AdConfig
    val tracker: AdAnalyticsTracker by lazy { AdAnalyticsTracker(adConfigManager.name) }

    /** Session counter compared against the configured full-screen session count. */
    var sessionCount = 1L

    /** Compared against the configured load-on count before loading. */
    var lastLoadCount: Long = 0L

    /** Loading dialog, dismissed when the ad fails to load. */
    var loadingDialog: Dialog? = null

    /**
     * Loads an interstitial ad for the given [AdPlacement].
     *
     * If an ad is already loaded, the network is unavailable, ads are disabled,
     * or a configured limit applies, [interstitialLoading] is posted and the
     * state is logged instead of loading.
     *
     * @param adConfigManager the placement definition containing ad ID and config.
     * @param adConfig the full [AdConfig] for frequency and show settings.
     * @param interstitialLoaded optional [K] posted with the loaded ad.
     * @param interstitialFailed optional [K] posted on load failure.
     * @param interstitialLoading optional [K] posted when no load is started.
     */
    fun loadAd(
        adConfigManager: AdPlacement,
        adConfig: AdConfig,
        interstitialLoaded: MutableLiveData<InterstitialAd?>?,
        interstitialFailed: MutableLiveData<String?>?,
        interstitialLoading: MutableLiveData<Unit>?
    ) {

        // The config fields are assigned before state is read, because state reads the lateinit
        // adConfig.
        this.adConfigManager = adConfigManager
        this.adConfig = adConfig
        this.loadedLive = interstitialLoaded
        this.failedLive = interstitialFailed

        var state1 = state

        if (state1 == AdShowState.READY) {
            // These extra gates apply only after the shared checks return READY, so a loaded ad
            // still gives NO_INTERNET first when offline.
            state1 = when {
                interstitialAd != null -> AdShowState.ALREADY_LOADED
                !AdManager.enabled -> AdShowState.INIT_FAILED
                // When the counts differ, the result is an AdCountState built from the full-screen
                // ad count. It is never equal to READY, so no request is sent.
                adConfig.fullScreenAdLoadOnCount > 0L -> if (lastLoadCount != adConfig.fullScreenAdLoadOnCount) {
                    AdCountState(adConfig.fullScreenAdCount)
                } else {
                    AdShowState.READY
                }
                else -> AdShowState.READY
            }
        }

        val loadAd = state1 == AdShowState.READY

        if (!loadAd) {
            // Callers get the same signal for every non-READY reason; the reason itself is only
            // written to the log.
            interstitialLoading?.setValue(Unit)
            "${adConfigManager.name}_${adConfigManager.adConfig.adType} $state1".logError("AdLogs")
            return
        }

        // Build the AdMob ad request.
        val request = AdRequest.Builder().build()

        // Resolve the ad unit ID and load the interstitial.
        val adId = context.resolveAdId(adConfig.adId)
        AdLogger.logMessage(adConfigManager.adConfig.adType, adConfigManager.name, "_", " Ad loaded request", "AdLogs")
        AdLogger.logEvent(context, adConfigManager.name, "_", "_request", adConfigManager.adConfig.adType)
        context.showToast("${adConfigManager.name} request send")
        tracker.trackAdRequest()
        // isLoading is set before the async load starts, so a repeat call during the request gets
        // LOADING instead of a second request.
        isLoading = true
        hasError = false
        InterstitialAd.load(
            context,
            adId,
            request,
            InterstitialLoadCallback(this, adConfigManager, adConfig, interstitialLoaded, interstitialFailed)
        )
    }

    /**
     * Manually reloads the interstitial using the stored [adConfigManager] and [adConfig].
     */
    fun reload() {
        // Calling this before any loadAd throws, because both config fields are lateinit. No skip
        // callback is passed, so a blocked reload posts nothing.
        loadAd(adConfigManager, adConfig, loadedLive, failedLive, null)
    }
}
