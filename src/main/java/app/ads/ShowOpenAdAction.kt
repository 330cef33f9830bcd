/*
 * Decides whether to show the app-open ad when the app starts. The ad is shown only if no premium
 * screen is showing, the activity is not ReceiveNote or Splash or an AdActivity, showOpenAd is
 * true and an app-open ad is ready. After that it always sets showOpenAd back to true, so a false
 * flag suppresses only one start.
 */
package app.ads

import com.google.android.gms.ads.AdActivity
import prefs.App

class ShowOpenAdAction(
    val manager: AppOpenAdManager,
    val activityName: String?,
    val showOpenAd: Boolean,
) {
    suspend fun run() {
        log("ON_START ${AdManager.canShowAppOpen(AdPlacement.APP_OPEN)}".toString())
        val prefs = App.componentManager.getSharedCache(manager.application)
        // Example: with showOpenAd false and an ad ready, skipAd is true and the log branch runs;
        // the flag is then reset so the next start can show.
        val skipAd = App.getBoolean(prefs, "isPremiumShowing") || activityName == "ReceiveNote" || activityName == "Splash"
                || manager.currentActivity is AdActivity || !showOpenAd || !AdManager.canShowAppOpen(AdPlacement.APP_OPEN)
        if (!skipAd) {
            manager.showAdIfAvailable(
                manager.currentActivity, manager.onShowCallback,
                manager.onDismissCallback, manager.onSkipCallback, manager.onNoAdCallback, manager.onErrorCallback,
                manager.onCompleteCallback
            )
        } else if (!AdManager.canShowAppOpen(AdPlacement.APP_OPEN)) {
            manager.reloadAd()
        } else {
            "else checkAdShow:$showOpenAd".logError("AdLogs-->")
        }
        App.componentManager.getSharedCache(manager.application).putBoolean("showOpenAd", true)
    }
}
