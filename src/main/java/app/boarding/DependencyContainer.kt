package app.boarding

/**
 * The screens onboarding can lead to: the free-trial paywall, the main screen, the subscription
 * offer or the 31% offer.
 */
enum class DependencyContainer {
    FreeTrialPremium,
    Main,
    SubscriptionOffer,
    Subscription31Offer
}
