package app.language.viewmodel

/**
 * What LanguageViewModel2 tells the language screen through its events channel: open a screen
 * ([Navigate]), show an interstitial first ([ShowInterstitial]), or [FirstLanguageNotSet].
 */
sealed class LanguageEvent

/**
 * Sent at start when no first language has been set yet (a first run); the screen then loads the
 * onboarding banner for the boarding screen that follows.
 */
object FirstLanguageNotSet : LanguageEvent()
