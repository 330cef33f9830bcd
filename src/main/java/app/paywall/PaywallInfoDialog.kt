package app.paywall

/**
 * The files that import PaywallInfoDialog from app.paywall (such as AdActionFactory) get app.dialogs.PaywallInfoDialog.
 */
typealias PaywallInfoDialog = app.dialogs.PaywallInfoDialog
