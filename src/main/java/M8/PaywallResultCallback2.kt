package M8

/**
 * The files that import PaywallResultCallback2 from M8 (such as MainNewPaywallActivity) get app.paywall.ui.PaywallResultCallback2.
 */
typealias PaywallResultCallback2 = app.paywall.ui.PaywallResultCallback2
