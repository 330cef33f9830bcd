package M8

/**
 * The files that import PaywallCountdownTimer from M8 (such as CleanFirstFragment) get app.paywall.ui.PaywallCountdownTimer.
 */
typealias PaywallCountdownTimer = app.paywall.ui.PaywallCountdownTimer
