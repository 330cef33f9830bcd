/*
 * After a 500 ms pause it reads the showOpenAd flag from the shared cache and logs the premium
 * flag, which is re-read later. It then runs ShowOpenAdAction on the main dispatcher.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import prefs.App

class DelayedOpenAdCheck(
    val manager: AppOpenAdManager,
    val activityName: String?,
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        delay(500)
        val showOpenAd = App.getBoolean(App.componentManager.getSharedCache(manager.application), "showOpenAd")
        log("checkPremiumShow: ${App.getBoolean(App.componentManager.getSharedCache(manager.application), "isPremiumShowing")}".toString())
        // Launched in the caller's IO scope but switched to Main, because showing an ad works with
        // the current activity.
        coroutineScope.launch(Dispatchers.Main) {
            ShowOpenAdAction(manager, activityName, showOpenAd).run()
        }
    }
}
