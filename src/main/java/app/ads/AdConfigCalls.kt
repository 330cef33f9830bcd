package app.ads

import androidx.lifecycle.MutableLiveData
import com.hm.admanagerx.AdConfig

/*
 * AdConfig's values in the getter form that some ad classes read them in, and the shrunk name k
 * of MutableLiveData's setValue.
 */

fun AdConfig.getAdType(): Int = adType

fun AdConfig.getAdId(): Any = adId

fun AdConfig.getAdName(): String = adName

fun AdConfig.isAdShow(): Boolean = isAdShow

fun AdConfig.isAppOpenAdAppLevel(): Boolean = isAppOpenAdAppLevel

fun AdConfig.getFullScreenAdCount(): Long = fullScreenAdCount

fun AdConfig.getFullScreenAdLoadOnCount(): Long = fullScreenAdLoadOnCount

fun AdConfig.getFullScreenAdSessionCount(): Long = fullScreenAdSessionCount

fun AdConfig.getNativeAdLayout(): Int = nativeAdLayout

fun AdConfig.getFullScreenAdLoadingLayout(): Int = fullScreenAdLoadingLayout

fun <T> MutableLiveData<in T>.k(value: T) {
    this.value = value
}

/** The placement, under the names some ad classes give its type. */
typealias BaseAdConfigManager = AdPlacement

typealias AdConfigManager = AdPlacement

/** The native ad's AdListener, under the name AdLoadAction gives it. */
typealias NativeAdListener = AdEventListener

/** The application the ad controllers are made with, as AdLoadAction reads it. */
fun BaseAdManager.getApplication(): android.app.Application = application
