package app.ads

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
            !context.hasUsableNetwork() -> AdShowState.OFFLINE
            context.isPremium() -> AdShowState.PREMIUM
            // Reading adConfig before it is assigned throws, because it is lateinit; set it before
            // reading state or calling attachTo.
            !adConfig.isAdShow -> AdShowState.DISABLED
            // The state is LOADING only when the view reports a load in progress; a null view does
            // not block, so the result is READY.
            bannerView?.isLoading == true -> AdShowState.LOADING
            else -> AdShowState.READY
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
    var loadedLive: MutableLiveData<Unit>? = null
    var failedLive: MutableLiveData<String?>? = null
    var shownLive: MutableLiveData<Unit>? = null
    var clickedLive: MutableLiveData<Unit>? = null

    // ── Ad Config ────────────────────────────────────────────────────────

    lateinit var configManager: AdPlacement
    lateinit var adConfig: AdConfig
    val tracker: AdAnalyticsTracker by lazy { AdAnalyticsTracker(configManager.name) }

    /**
     * Attaches the loaded banner view into [container].
     *
     * If the ad is not in the [AdShowState.READY] state, the container is cleared
     * and no banner is shown.
     *
     * @param container the [FrameLayout] to place the banner into, or null.
     */
    fun attachTo(container: FrameLayout?) {
        val state1 = state

        // Every state except READY clears the container, including LOADING, so a banner already on
        // screen is removed while a reload runs.
        val loadAd = state1 == AdShowState.READY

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
}
