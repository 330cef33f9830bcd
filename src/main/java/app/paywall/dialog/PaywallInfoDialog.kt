package app.paywall.dialog

/**
 * The files that import PaywallInfoDialog from app.paywall.dialog (such as PaywallClickListener) get app.dialogs.PaywallInfoDialog.
 */
typealias PaywallInfoDialog = app.dialogs.PaywallInfoDialog
