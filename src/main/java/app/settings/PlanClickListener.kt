package app.settings

/**
 * The files that import PlanClickListener from app.settings (such as SubscriptionScreen) get app.settings.SubscriptionClickListener.
 */
typealias PlanClickListener = app.settings.SubscriptionClickListener
