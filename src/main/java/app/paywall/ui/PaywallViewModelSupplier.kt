package app.paywall.ui

import free.alquran.holyquran.view.paywallScreens.MainNewPaywallActivity

// Supplies the activity's view-model factory, store or creation extras, selected by factoryType.
class PaywallViewModelSupplier(
    private val activity: MainNewPaywallActivity,
    private val factoryType: Int
) : (() -> Any?) {

    /**
     * Types 0 and 1 return the factory and the store. Every other value returns the creation
     * extras.
     */
    override fun invoke(): Any? = when (factoryType) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
