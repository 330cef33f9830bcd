/*
 * Turns splash-screen ad and timer callbacks into splash view model calls. Kinds 0 and 1 log
 * interstitial load success or failure. Kinds 2 to 5 send SplashIntent results for native ad load,
 * interstitial dismissal and the app-open holder. Any other kind logs the end of the timer and
 * reports it.
 */
package app.settings

import app.state.AdState
import android.util.Log
import app.ads.AdPlacement
import app.azan.EventLogger
import app.outline.GlyphTable
import free.alquran.holyquran.view.DisclaimerActivityNew

/** Splash screen ad callback; [kind] selects which ad event is reported. */
class SplashAdCallback(val activity: DisclaimerActivityNew, val kind: Int) : () -> Unit {


    override fun invoke() {
        when(kind){
            0 -> {
                // Besides this debug log, the load result also goes to the splash view model's own
                // logEvent.
                Log.d("cvrrrr","LoadSplashAds onAdLoaded")
                activity.splashViewModel.logEvent(
                    "splash_screen_interstitial_ad_loaded",
                    "splash_screen_interstitial_ad_loaded"
                )
            }
            1 -> {
                Log.d("cvrrrr","LoadSplashAds onAdFailed")
                activity.splashViewModel.logEvent(
                    "splash_screen_interstitial_ad_failed",
                    "splash_screen_interstitial_ad_failed"
                )
            }
            // Kinds 2 and 3 send the same native ad Loaded action and differ only in naming the
            // state argument.
            2 -> {
                activity.splashViewModel.sendResult(
                    SplashIntent.AdEventAction(
                        AdPlacement.SPLASH_NATIVE,
                        state = AdState.Loaded,
                    )
                )
            }

            3 -> {
                activity.splashViewModel.sendResult(
                    SplashIntent.AdEventAction(
                        AdPlacement.SPLASH_NATIVE,
                        AdState.Loaded,
                    )
                )
            }
            4 -> {
                // The dismissal is logged through EventLogger before the view model receives
                // SplashAdDismissed.
                EventLogger.logEvent(
                    "splash_screen_interstitial_ad_dismiss",
                    "splash_screen_interstitial_ad_dismiss"
                )
                activity.splashViewModel.sendResult(
                    SplashIntent.SplashAdDismissed
                )
            }

            5 -> {
                activity.splashViewModel.sendResult(
                    SplashIntent.AppOpenAdHolder
                )
            }

            else -> {
                // Any other kind means the splash timer ran out: it logs that and sends
                // TimerFinished.
                GlyphTable.logResult(
                    generic = "DisclaimerActivityNew",
                    result = "Timer finished"
                )
                activity.splashViewModel.sendResult(
                    SplashIntent.TimerFinished
                )
            }
        }
    }
}
