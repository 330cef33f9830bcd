package app.velrozo

/**
 * The surah list's deferred step while an interstitial is up: opening the Quran page once the ad
 * is closed or denied.
 */
data object PendingAction
