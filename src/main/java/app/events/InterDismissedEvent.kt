package app.events

/**
 * The interstitial shown on leaving the screen was dismissed.
 */
data object InterDismissedEvent : VelroZoEvent
