package app.settings

/**
 * The premium offer the onboarding flow leads to; none (null) leads straight to the main screen.
 */
enum class SubscriptionStatus {
    FreeTrialPremium,
    SubscriptionOffer,
    Subscription31Offer
}
