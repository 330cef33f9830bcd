package M8

/**
 * The files that import PaywallCheckChangeListener from M8 (such as MainNewPaywallActivity) get app.paywall.ui.PaywallCheckChangeListener.
 */
typealias PaywallCheckChangeListener = app.paywall.ui.PaywallCheckChangeListener
