package app.billing3

/**
 * A one-off effect PremiumViewModel2 sends to its screen through eventFlow.
 */
sealed interface PremiumEvent
