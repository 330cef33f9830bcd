package app.ads

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.K
import androidx.lifecycle.MutableLiveData
import app.outline.GlyphTable as AdState
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker

/**
 * Manager for banner ads.
 *
 * Holds a single [AdView] and the LiveData callbacks for loading, loaded,
 * failed, and shown states. Use [attachTo] to place the banner into a container.
 */
class BannerAdController(context: Application) {

    val context: Context = context

    // ── State ────────────────────────────────────────────────────────────

    /** Computed ad gate verdict. */
    val state: AdState
        get() = when {
            // The checks run in priority order, so with no connection the result is NO_INTERNET
            // even for a premium user or a disabled config.
            !context.hasInternet() -> AdStatus.NO_INTERNET
            context.isPremium() -> AdStatus.PREMIUM_USER
            // Reading adConfig before it is assigned throws, because it is lateinit; set it before
            // reading state or calling attachTo.
            !adConfig.isAdShow() -> AdStatus.AD_DISABLED
            // The state is LOADING only when the view reports a load in progress; a null view does
            // not block, so the result is READY.
            bannerView?.isLoading == true -> AdStatus.LOADING
            else -> AdStatus.READY
        }

    /** Size of the banner. */
    var adaptiveAdSize: AdSize? = null

    // ── Mutable State ────────────────────────────────────────────────────

    /** The banner view instance, or null. */
    var bannerView: AdView? = null

    var isBannerLoaded = false

    var isBannerShow = false

    var isBannerFail = false

    // ── LiveData (Observers) ─────────────────────────────────────────────

    var loadingLive: MutableLiveData<Any?>? = null
    var loadedLive: K<Unit>? = null
    var failedLive: K<String?>? = null
    var shownLive: K<Unit>? = null
    var clickedLive: K<Unit>? = null

    // ── Ad Config ────────────────────────────────────────────────────────

    lateinit var configManager: BaseAdConfigManager
    lateinit var adConfig: AdConfig
    val tracker: AdAnalyticsTracker by lazy { AdAnalyticsTracker(configManager.name) }

    /**
     * Attaches the loaded banner view into [container].
     *
     * If the ad is not in the [AdStatus.READY] state, the container is cleared
     * and no banner is shown.
     *
     * @param container the [FrameLayout] to place the banner into, or null.
     */
    fun attachTo(container: FrameLayout?) {
        val state1 = state

        // Every state except READY clears the container, including LOADING, so a banner already on
        // screen is removed while a reload runs.
        val loadAd = state1 == AdStatus.READY

        if (!loadAd) {
            container?.removeAllViews()
            return
        }

        // When the state is READY but no view exists yet, nothing changes and the container keeps
        // its current children.
        if (bannerView != null) {
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Clear any previously attached banner.
            container?.removeAllViews()

            // Detach the banner from its previous container.
            (bannerView?.parent as? ViewGroup)?.removeView(bannerView)

            // Attach the banner to the new container.
            container?.addView(bannerView, params)
            container?.visibility = View.VISIBLE
            // A show is tracked even when container is null, since the tracker call does not
            // depend on container.
            tracker.trackAdShow()
        }
    }

    // ── The same fields under the names AdLoadAction and AdManager use ─────

    var mAdConfigManager: AdPlacement
        get() = configManager
        set(value) { configManager = value }
    var mAdConfig: AdConfig
        get() = adConfig
        set(value) { adConfig = value }
    var mAdLoadedLive: MutableLiveData<Any?>?
        get() = loadingLive
        set(value) { loadingLive = value }
    var mAdFailedLive: K<String?>?
        get() = failedLive
        set(value) { failedLive = value }
    var mAdClickedLive: K<Unit>?
        get() = clickedLive
        set(value) { clickedLive = value }
    var mAdImpressionLive: K<Unit>?
        get() = shownLive
        set(value) { shownLive = value }
    var adSize: AdSize?
        get() = adaptiveAdSize
        set(value) { adaptiveAdSize = value }
    var adView: AdView?
        get() = bannerView
        set(value) { bannerView = value }
    var isLoaded: Boolean
        get() = isBannerLoaded
        set(value) { isBannerLoaded = value }
    var isAdShown: Boolean
        get() = isBannerShow
        set(value) { isBannerShow = value }
    var isFailed: Boolean
        get() = isBannerFail
        set(value) { isBannerFail = value }
    val bannerLoaded: Boolean get() = isBannerLoaded
    val bannerShown: Boolean get() = isBannerShow

    fun checkState(): AdState = state

    /** Places the loaded banner into [container], as [attachTo] does. */
    fun showAd(container: FrameLayout?) = attachTo(container)
}
