package app.paywall.ui

import free.alquran.holyquran.view.paywallScreens.MainNewPaywallActivity

/**
 * Takes the paywall's purchase flow: once a new purchase is acknowledged the paywall gives way as
 * it does for a purchase found on opening.
 */
class PaywallPurchaseCollector(private val activity: MainNewPaywallActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        if (value) PremiumCheckedListener(activity).invoke()
    }
}
