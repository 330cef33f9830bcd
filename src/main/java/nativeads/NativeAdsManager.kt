package nativeads

/**
 * The files that name NativeAdsManager from nativeads (such as AudioPlayerFragment) get app.ads.AdManager.
 */
typealias NativeAdsManager = app.ads.AdManager
