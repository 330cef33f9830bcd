/*
 * Forwards splash callbacks that carry one value to the splash view model. Kind 0 takes a String,
 * ignores it and reports the native splash ad as loaded. Any other kind takes an Int, logs it as a
 * timer update and sends a TimerTick. A null or differently typed value fails the cast.
 */
package app.settings

import app.state.AdState
import app.ads.AdPlacement
import app.outline.GlyphTable
import free.alquran.holyquran.view.DisclaimerActivityNew

/** Splash screen callback for native ad loads and timer ticks, chosen by [kind]. */
class SplashTimerCallback(val activity: DisclaimerActivityNew, val kind: Int) : (Any?) -> Any? {


    override fun invoke(result: Any?) = when (kind) {
        0 -> {
            (result as String).let {
                activity.splashViewModel.sendResult(
                    SplashIntent.AdEventAction(
                        AdPlacement.SPLASH_NATIVE,
                        state = AdState.Loaded
                    )
                )
            }
            Unit
        }

        else -> {
            (result as Int).let {
                GlyphTable.logResult(
                    generic = "DisclaimerActivityNew",
                    result = "Timer update: $it"
                )
                activity.splashViewModel.sendResult(
                    SplashIntent.TimerTick
                )
            }
            Unit
        }
    }
}
