package interstitialads

/**
 * The files that name InterstitialAdsManager from interstitialads (such as BoardingActivity) get app.policy.ConfigHolder.
 */
typealias InterstitialAdsManager = app.policy.ConfigHolder
