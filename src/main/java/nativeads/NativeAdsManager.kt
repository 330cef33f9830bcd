package nativeads

/**
 * The files that import NativeAdsManager from nativeads (such as ReferralAccountCallback) get app.nativeads.NativeAdsManager.
 */
typealias NativeAdsManager = app.nativeads.NativeAdsManager
