package app.ads

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.K
import androidx.lifecycle.MutableLiveData
import app.state.AdState
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.R
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker

/**
 * Manager for native ads.
 *
 * Builds a [NativeAdView] from the configured layout, binds the loaded ad's
 * assets (headline, body, icon, media, CTA), and holds LiveData callbacks
 * for loading, failed, clicked, and impression states.
 */
class NativeAdManager(context: Application) {

    val context: Context = context

    /** Flag set on the first impression. */
    var isShown: Boolean = false

    // ── Mutable State ────────────────────────────────────────────────────

    /** The loaded [NativeAd] instance, or null if not yet loaded. */
    var nativeAd: NativeAd? = null

    // ── LiveData (Observers) ─────────────────────────────────────────────

    var loadingLive: MutableLiveData<Any?>? = null
    var failedLive: K<String?>? = null
    var clickedLive: K<Unit>? = null
    var impressionLive: K<Unit>? = null

    // ── Ad Config ────────────────────────────────────────────────────────

    /** Ad loader used to fetch native ads. */
    var adLoader: AdLoader? = null
    /**
     * Both config fields are lateinit, so populateLayout throws if either is read before it is
     * assigned.
     */
    lateinit var mAdConfigManager: BaseAdConfigManager
    lateinit var adConfig: AdConfig
    val tracker: AdAnalyticsTracker by lazy { AdAnalyticsTracker(mAdConfigManager.name) }

    /** mAdConfigManager, under the name AdLoadAction sets it by. */
    var configManager: AdPlacement
        get() = mAdConfigManager
        set(value) { mAdConfigManager = value }

    /**
     * Binds the loaded native ad assets into a [NativeAdView] and
     * adds it to [container].
     *
     * Inflates the configured native ad layout, finds view IDs for media,
     * headline, body, call-to-action, and icon, then populates them with
     * the loaded ad's content. Clears [container] instead if no ad is loaded,
     * the container is null, or the user is premium.
     *
     * @param container the [FrameLayout] to place the native ad view into, or null.
     */
    fun populateLayout(container: FrameLayout?) {
        if (nativeAd != null) {
            // Fails if no config manager has been set yet.
            mAdConfigManager

            if (container != null && !context.isPremium()) {
                // A null parent is passed, so the root layout params of the inflated layout are
                // ignored; the child gets default params inside NativeAdView.
                val adView: View = LayoutInflater.from(container.context)
                    .inflate(adConfig.getNativeAdLayout(), null, false)

                val nativeAdView: NativeAdView = NativeAdView(context).apply {
                    addView(adView)
                }

                // Locate and reference all asset views within the layout.
                val mediaView: MediaView? = adView.findViewById(R.id.ad_media)
                val headlineView: TextView? = adView.findViewById(R.id.ad_headline)
                val bodyView: TextView? = adView.findViewById(R.id.ad_body)
                val ctaView: TextView? = adView.findViewById(R.id.ad_call_to_action)
                val iconView: ImageView? = adView.findViewById(R.id.ad_icon)

                // Populate the headline.
                headlineView?.text = nativeAd?.headline

                // Load the media content into the media view.
                val mediaContent = nativeAd?.mediaContent
                if (mediaContent != null) {
                    mediaView?.mediaContent = mediaContent
                }

                // Populate the body or hide the view if empty.
                if (nativeAd?.body == null) {
                    bodyView?.visibility = View.INVISIBLE
                } else {
                    bodyView?.visibility = View.VISIBLE
                    bodyView?.text = nativeAd?.body
                }

                // Populate the CTA button or hide the view if empty.
                if (nativeAd?.callToAction == null) {
                    ctaView?.visibility = View.INVISIBLE
                } else {
                    ctaView?.visibility = View.VISIBLE
                    ctaView?.text = nativeAd?.callToAction
                }

                // Populate the icon or hide the view if empty.
                if (nativeAd?.icon == null) {
                    iconView?.visibility = View.GONE
                } else {
                    iconView?.setImageDrawable(nativeAd?.icon?.drawable)
                    iconView?.visibility = View.VISIBLE
                }

                // Register the asset views with the NativeAdView for tracking.
                nativeAdView.mediaView = mediaView
                nativeAdView.headlineView = headlineView
                nativeAdView.bodyView = bodyView
                nativeAdView.callToActionView = ctaView
                nativeAdView.iconView = iconView

                // Register the NativeAdView as the ad container view for the SDK.
                nativeAdView.setNativeAd(nativeAd!!)

                // Old children are removed only once the new view is ready, so a bind that fails
                // partway leaves the previous ad in place.
                container.removeAllViews()
                container.addView(nativeAdView)
                container.visibility = View.VISIBLE
                return
            }
        }

        // This runs when there is no ad, no container, or a premium user; with a null container it
        // does nothing.
        container?.removeAllViews()
    }

    /** Places the loaded native ad into [container], as [populateLayout] does. */
    fun showAd(container: FrameLayout?) = populateLayout(container)
}
