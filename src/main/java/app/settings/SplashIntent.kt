package app.settings

import app.ads.AdPlacement
import app.state.AdState

/**
 * What the splash screen tells its view model: timer ticks and ends, consent replies, the
 * activity pausing or resuming, ad loads and the splash ad closing.
 */
sealed interface SplashIntent {
    object TimerTick : SplashIntent
    object TimerFinished : SplashIntent

    /** Consent failed or never came; ads are prepared anyway. */
    object ForegroundObserver : SplashIntent

    /** The consent form is on screen. */
    object AdLoadCallback2 : SplashIntent

    /** The activity paused. */
    object AdSessionState : SplashIntent

    /** The activity resumed. */
    object AdErrorCallback : SplashIntent

    /** The splash screen was created: starts the first timer and asks for consent. */
    object BannerAdListener : SplashIntent

    /** Consent completed. */
    object QariRepository : SplashIntent

    object SplashAdDismissed : SplashIntent

    /** The splash ad could not be shown. */
    object AppOpenAdHolder : SplashIntent

    /** Back was pressed on the splash. */
    object SuspendRunner : SplashIntent

    /** An ad of this placement reached this state. */
    data class AdEventAction(val placement: AdPlacement, val state: AdState) : SplashIntent
}
