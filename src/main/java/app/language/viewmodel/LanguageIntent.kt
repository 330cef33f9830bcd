package app.language.viewmodel

/**
 * What the language screen tells LanguageViewModel2.onIntent: a language picked
 * ([SelectLanguage]), a request to move on with the splash ad first if one is due, or a request to
 * move on at once.
 */
sealed interface LanguageIntent

/** Shows the splash ad if one is due (ShowAdThenNavigateJob); otherwise the next screen opens. */
object PurchaseQueryFunction : LanguageIntent

/** Shows the splash ad if one is due (ShowInterstitialCoroutine); otherwise the next screen opens. */
object AdFullScreenCallbackHolder : LanguageIntent

/** The next screen opens at once. */
object HomeDownloadEvent : LanguageIntent

/** The next screen opens at once. */
object LocationHost : LanguageIntent
