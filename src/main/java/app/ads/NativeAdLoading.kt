package app.ads

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

/**
 * Loads the native (or banner) ad of [placement] into [container] once the ad SDK is up: the
 * placement's remote config picks the type, and a placement without one is reported as failed
 * at once. [onAdLoaded] hears the loaded ad, [onAdFailed] a failed or skipped load.
 */
fun BaseAdManager.loadNativeAd(
    owner: LifecycleOwner,
    placement: AdPlacement,
    container: FrameLayout? = null,
    onAdLoaded: (Any?) -> Unit = {},
    onAdFailed: (Any?) -> Unit = {}
) {
    val config = placement.adConfig.fetchAdConfigFromRemote(placement.name) ?: placement.adConfig
    val manager = this
    val sdkReady: () -> Unit = if (config.adType == 1) {
        {
            AdLoadAction(
                config, { onAdFailed(null) }, placement, container, owner, manager,
                { onAdLoaded(null) }, { onAdFailed(it) }, null
            ).invoke(Unit)
        }
    } else {
        {
            AdLoadAction(
                config, { onAdFailed(null) }, placement, manager, container, owner,
                { onAdLoaded(null) }, { onAdFailed(it) }, null
            ).invoke(Unit)
        }
    }
    loadInScreenAd(owner, placement, container, sdkReady, onAdLoaded, { onAdFailed(null) }, { onAdFailed(null) })
}
