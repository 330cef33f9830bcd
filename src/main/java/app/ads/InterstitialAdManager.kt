package app.ads

import android.app.Application
import android.app.Dialog
import android.content.Context
import androidx.lifecycle.K
import app.logging.AdLogger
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
 * Owns the [InterstitialAd] instance, an [AdFullScreenCallback], and the
 * session/load counters checked against the configured limits.
 */
class InterstitialAdManager(context: Application) {

    val context: Context = context

    // ── Callbacks ────────────────────────────────────────────────────────

    /** Full-screen content callback set on the loaded ad. */
    val contentCallback = AdFullScreenCallback(this, 1)

    // ── State ────────────────────────────────────────────────────────────

    /** Computed ad gate verdict. */
    val state: AdState
        get() = when {
            !context.hasInternet() -> AdStatus.NO_INTERNET
            context.isPremium() -> AdStatus.PREMIUM_USER
            !adConfig.isAdShow() -> AdStatus.AD_DISABLED
            isLoading -> AdStatus.LOADING
            // A configured session count of zero means no limit; any positive limit blocks once
            // sessionCount is above it. For example, with a limit of 2, session 3 is blocked and
            // session 2 is not.
            sessionCount > adConfig.getFullScreenAdSessionCount() -> (if (adConfig.getFullScreenAdSessionCount() != 0L) {
                AdStatus.SESSION_LIMIT_REACHED
            } else {
                AdStatus.READY
            })
            else -> AdStatus.READY
        }

    /** Flag set while an interstitial request is in progress. */
    var isLoading = false

    // ── Mutable State ────────────────────────────────────────────────────

    /** The loaded [InterstitialAd] instance, or null if not yet loaded. */
    var interstitialAd: InterstitialAd? = null

    /** Error flag, cleared when a new request starts. */
    var hasError = false

    // ── LiveData (Observers) ─────────────────────────────────────────────

    var loadingLive: K<AdState>? = null
    var shownLive: K<Unit>? = null
    var loadedLive: K<InterstitialAd?>? = null
    var failedLive: K<String?>? = null
    var impressionLive: K<Unit>? = null
    var clickedLive: K<Unit>? = null
    var adShownLiveData: K<Unit>? = null
    var adNotShownLiveData: K<AdError?>? = null
    var adNotAvailableLiveData: K<Unit>? = null
    var adLimitLiveData: K<Unit>? = null

    /** True from the ad's showing until it is dismissed or fails to show. */
    var isShowing = false

    // ── Ad Config ────────────────────────────────────────────────────────

    lateinit var adConfigManager: BaseAdConfigManager
    lateinit var adConfig: AdConfig
    val tracker: AdAnalyticsTracker by lazy { AdAnalyticsTracker(adConfigManager.name) }

    /** Session counter compared against the configured full-screen session count. */
    var sessionCount = 1L

    /** Compared against the configured load-on count before loading. */
    var lastLoadCount: Long = 0L

    /** Loading dialog, dismissed when the ad fails to load. */
    var loadingDialog: Dialog? = null

    /**
     * Loads an interstitial ad for the given [BaseAdConfigManager].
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
        adConfigManager: BaseAdConfigManager,
        adConfig: AdConfig,
        interstitialLoaded: K<InterstitialAd?>?,
        interstitialFailed: K<String?>?,
        interstitialLoading: K<Unit>?
    ) {

        // The config fields are assigned before state is read, because state reads the lateinit
        // adConfig.
        this.adConfigManager = adConfigManager
        this.adConfig = adConfig
        this.loadedLive = interstitialLoaded
        this.failedLive = interstitialFailed

        var state1 = state

        if (state1 == AdStatus.READY) {
            // These extra gates apply only after the shared checks return READY, so a loaded ad
            // still gives NO_INTERNET first when offline.
            state1 = when {
                interstitialAd != null -> AdStatus.ALREADY_LOADED
                !AdManager.enabled -> AdStatus.NOT_ENABLED
                // When the counts differ, the result is an AdCountState built from the full-screen
                // ad count. It is never equal to READY, so no request is sent.
                adConfig.getFullScreenAdLoadOnCount() > 0L -> if (lastLoadCount != adConfig.getFullScreenAdLoadOnCount()) {
                    AdCountState(adConfig.getFullScreenAdCount())
                } else {
                    AdStatus.READY
                }
                else -> AdStatus.READY
            }
        }

        val loadAd = state1 == AdStatus.READY

        if (!loadAd) {
            // Callers get the same signal for every non-READY reason; the reason itself is only
            // written to the log.
            interstitialLoading?.k(Unit)
            logDebug("${adConfigManager.name}_${adConfigManager.adConfig.getAdType()} $state1", "AdLogs")
            return
        }

        // Build the AdMob ad request.
        val request = AdRequest.Builder().build()

        // Resolve the ad unit ID and load the interstitial.
        val adId = context.resolveAdId(adConfig.getAdId())
        AdLogger.logMessage(adConfigManager.adConfig.getAdType(), adConfigManager.name, "_", " Ad loaded request", "AdLogs")
        AdLogger.logEvent(context, adConfigManager.name, "_", "_request", adConfigManager.adConfig.getAdType())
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

    /** The gate state, as BaseAdManager asks for it before a show. */
    fun adsState(): AdState = state

    /** The count BaseAdManager's show gate reads and raises: the one the load gate reads. */
    var showCount: Long
        get() = lastLoadCount
        set(value) {
            lastLoadCount = value
        }

    /** Loads again with the stored placement, as [reload] does. */
    fun loadAd() = reload()
}
