package app.ads

/**
 * The ad gate states under the names the interstitial and banner controllers give them; each is
 * the AdShowState of the same meaning.
 */
object AdStatus {
    @JvmField val READY: AdShowState = AdShowState.READY
    @JvmField val NO_INTERNET: AdShowState = AdShowState.OFFLINE
    @JvmField val PREMIUM_USER: AdShowState = AdShowState.PREMIUM
    @JvmField val AD_DISABLED: AdShowState = AdShowState.DISABLED
    @JvmField val LOADING: AdShowState = AdShowState.LOADING
    @JvmField val SESSION_LIMIT_REACHED: AdShowState = AdShowState.SESSION_LIMIT
    @JvmField val ALREADY_LOADED: AdShowState = AdShowState.ALREADY_LOADED
    @JvmField val NOT_ENABLED: AdShowState = AdShowState.INIT_FAILED
}

/** The state in which BaseAdManager lets a full-screen ad show. */
val AdsEnabled: AdShowState get() = AdShowState.READY
