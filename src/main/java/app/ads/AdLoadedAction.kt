/*
 * Shows a cached ad when its loaded event fires, reading the manager from the shared Ref box at
 * that moment. Kind 0, built by the constructor that takes adRef first, shows a banner and then
 * runs the callback. Kind 1 runs the callback first and then shows a native ad.
 */
package app.ads

import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class AdLoadedAction private constructor(
    private val kind: Int,
    private val callback: (() -> Any?)?,
    private val adRef: Ref.ObjectRef<Any?>,
    private val container: FrameLayout?,
) : (Any?) -> Any? {

    constructor(
        callback: (() -> Any?)?,
        adRef: Ref.ObjectRef<Any?>,
        container: FrameLayout?,
    ) : this(1, callback, adRef, container)

    constructor(
        adRef: Ref.ObjectRef<Any?>,
        container: FrameLayout?,
        callback: (() -> Any?)?,
    ) : this(0, callback, adRef, container)

    /**
     * The cast on the value only checks its type, since the ad shown comes from adRef. A
     * mismatched value throws before anything is shown.
     */
    override fun invoke(value: Any?): Any? {
        // kind 0 shows a loaded banner, any other kind a loaded native ad
        when (kind) {
            0 -> {
                value as AdView
                (adRef.element as BannerAdController).showAd(container)
                callback?.invoke()
            }
            else -> {
                value as NativeAd
                callback?.invoke()
                (adRef.element as NativeAdManager).showAd(container)
            }
        }
        return Unit
    }
}
