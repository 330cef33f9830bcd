package M8

/**
 * The files that import PlanCheckedChangeListener from M8 (such as MainNewPaywallActivity) get app.paywall.ui.PlanCheckedChangeListener.
 */
typealias PlanCheckedChangeListener = app.paywall.ui.PlanCheckedChangeListener
