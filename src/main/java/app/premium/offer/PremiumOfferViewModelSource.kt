/*
 * Supplies one of the screen's view model inputs as a zero-argument function: kind 0 gives the
 * default factory, 1 the view model store, and any other kind the default creation extras.
 */
package app.premium.offer

import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer

class PremiumOfferViewModelSource(
    private val offer: Subscription31PercentOffer,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> offer.defaultViewModelProviderFactory
            1 -> offer.viewModelStore
            else -> offer.defaultViewModelCreationExtras
        }
    }
}
