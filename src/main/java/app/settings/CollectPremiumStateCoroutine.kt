/*
 * Collects the screen view model's premium state and hands each newest value, with the screen, to
 * CitiesLoadedState; collectLatest cancels any handling that is still running when a newer value
 * arrives.
 */
package app.settings

import free.alquran.holyquran.view.SubscriptionScreen
import kotlinx.coroutines.flow.collectLatest

suspend fun CollectPremiumStateCoroutine(screen: SubscriptionScreen) {
    val premiumState = screen.getViewModel().premiumState
    premiumState.collectLatest { CitiesLoadedState(screen, it) }
}
