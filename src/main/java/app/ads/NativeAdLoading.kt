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
) = loadNativeAd(owner, placement, container, { onAdLoaded(null) }, { onAdFailed(it) }, null, { onAdFailed(null) })

/**
 * The full form the screens call: [onAdLoaded] hears a loaded ad, [onAdFailed] a failed load with
 * its message, [onAdImpression] the ad's impression, and [onAdNotShown] a load that was skipped
 * (disabled, offline, premium, no remote config).
 */
fun BaseAdManager.loadNativeAd(
    owner: LifecycleOwner,
    placement: AdPlacement,
    container: FrameLayout?,
    onAdLoaded: (() -> Any?)?,
    onAdFailed: ((String?) -> Any?)?,
    onAdImpression: (() -> Any?)?,
    onAdNotShown: (() -> Any?)?
) {
    val config = placement.adConfig.fetchAdConfigFromRemote(placement.name) ?: placement.adConfig
    val manager = this
    val notShown: () -> Unit = { onAdNotShown?.invoke() }
    val loaded: () -> Unit = { onAdLoaded?.invoke() }
    val failed: (Any?) -> Any? = { onAdFailed?.invoke(it as String?) }
    val impression: (() -> Unit)? = onAdImpression?.let { { it() } }
    val sdkReady: () -> Unit = if (config.adType == 1) {
        {
            AdLoadAction(
                config, notShown, placement, container, owner, manager, loaded, failed, impression
            ).invoke(Unit)
        }
    } else {
        {
            AdLoadAction(
                config, notShown, placement, manager, container, owner, loaded, failed, impression
            ).invoke(Unit)
        }
    }
    loadInScreenAd(owner, placement, container, sdkReady, { loaded() }, { failed(null) }, notShown)
}
