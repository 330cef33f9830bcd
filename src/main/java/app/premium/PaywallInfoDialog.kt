package app.premium

/**
 * The files that import PaywallInfoDialog from app.premium (such as SubscriptionClickListener) get app.dialogs.PaywallInfoDialog.
 */
typealias PaywallInfoDialog = app.dialogs.PaywallInfoDialog
