package ads

/**
 * The files that name InterstitialAdsManager from ads (such as CleanBookMarkFragment) get app.policy.ConfigHolder.
 */
typealias InterstitialAdsManager = app.policy.ConfigHolder
