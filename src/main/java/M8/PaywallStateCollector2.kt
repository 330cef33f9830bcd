package M8

/**
 * The files that import PaywallStateCollector2 from M8 (such as MainNewPaywallActivity) get app.paywall.ui.PaywallStateCollector2.
 */
typealias PaywallStateCollector2 = app.paywall.ui.PaywallStateCollector2
