/*
 * Passes each value of the view model's UI state to a state handler; collectLatest cancels
 * handling of an older value once a newer one arrives.
 */
package app.premium.offer

import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer
import kotlinx.coroutines.flow.collectLatest

class PremiumOfferStateCollector(
    private val offer: Subscription31PercentOffer,
) {
    suspend fun execute() {
        val stateFlow = offer.viewModel.uiState
        stateFlow.collectLatest(PremiumOfferStateHandler(offer))
    }
}
