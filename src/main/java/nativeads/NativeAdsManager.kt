package nativeads

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.ads.AdManager
import app.ads.AdPlacement
import app.ads.isPremium

/**
 * The screens' native ad slots: a thin layer over AdManager, which keeps the ads by placement
 * name. A premium user gets no ads; nothing is requested and the slot is cleared.
 */
class NativeAdsManager {

    fun isAdLoaded(adConfigManager: AdPlacement): Boolean = AdManager.isAdLoaded(adConfigManager)

    /** True while AdManager keeps an entry for the placement, loaded or not; destroyAd drops it. */
    fun hasAd(adConfigManager: AdPlacement): Boolean =
        AdManager.nativeAds.containsKey(adConfigManager.name) ||
                AdManager.bannerAds.containsKey(adConfigManager.name)

    fun destroyAd(adConfigManager: AdPlacement) {
        AdManager.destroy(adConfigManager)
    }

    fun loadNativeAd(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdPlacement,
        layout: FrameLayout?,
        listenerSDKInit: () -> Unit,
        listenerAdLoaded: (Any?) -> Unit,
        listenerAdFailedToLoad: (() -> Unit)?,
        nativeAdClickedIfAny: (() -> Unit)?
    ) {
        if (AdManager.application.isPremium()) {
            layout?.removeAllViews()
            return
        }
        AdManager.loadInScreenAd(
            lifecycleOwner,
            adConfigManager,
            layout,
            listenerSDKInit,
            listenerAdLoaded,
            listenerAdFailedToLoad ?: {},
            nativeAdClickedIfAny
        )
    }

    fun showNativeAd(adConfigManager: AdPlacement, layout: FrameLayout?) {
        if (AdManager.application.isPremium()) {
            layout?.removeAllViews()
            return
        }
        AdManager.showAd(adConfigManager, layout)
    }
}
