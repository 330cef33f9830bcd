package app.language.viewmodel

/**
 * Where the language screen leads: onboarding, the main screen, or one of the paywalls.
 */
enum class LanguageDestination {
    Boarding,
    Home,
    FreeTrial,
    Subscription,
    Offer31
}
