package ads

/**
 * The files that name NativeAdsManager from ads (such as ExitAdDialogFragment) get app.ads.AdManager.
 */
typealias NativeAdsManager = app.ads.AdManager
