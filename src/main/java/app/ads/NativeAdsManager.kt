package app.ads

/**
 * The files that name NativeAdsManager from app.ads (such as HomeViewModel) get app.ads.AdManager.
 */
typealias NativeAdsManager = app.ads.AdManager
