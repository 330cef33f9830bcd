package app.util

/**
 * The files that name StringFormatter from app.util (such as PaywallStateCollector2) get app.paywall.ui.PaywallPurchaseCollector.
 */
typealias StringFormatter = app.paywall.ui.PaywallPurchaseCollector
