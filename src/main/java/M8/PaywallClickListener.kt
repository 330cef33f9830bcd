package M8

/**
 * The files that import PaywallClickListener from M8 (such as MainNewPaywallActivity) get app.paywall.ui.PaywallClickListener.
 */
typealias PaywallClickListener = app.paywall.ui.PaywallClickListener
