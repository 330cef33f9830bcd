package bannerads

/**
 * The files that name BannerAdsManager from bannerads (such as BoardingActivity) get app.ads.AdManager.
 */
typealias BannerAdsManager = app.ads.AdManager
