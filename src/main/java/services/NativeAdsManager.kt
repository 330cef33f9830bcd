package services

/**
 * The files that name NativeAdsManager from services (such as CleanBookMarkFragment) get app.ads.AdManager.
 */
typealias NativeAdsManager = app.ads.AdManager
