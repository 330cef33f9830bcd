package app.settings

/**
 * The files that import PrayerClickEvent from app.settings (such as SubscriptionScreen) get app.settings.SubscriptionResultHandler.
 */
typealias PrayerClickEvent = app.settings.SubscriptionResultHandler
