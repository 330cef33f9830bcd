/*
 * Collects the download view model's premium flag and passes each value to one
 * SubscriptionStateObserver, which updates the fragment's billing view.
 */
package app.home

import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment

class BillingStateCollector(private val fragment: CleanFirstFragment) {

    /**
     * Suspends collecting downloadViewModel's premium state.
     */
    suspend operator fun invoke() {
        val observer = SubscriptionStateObserver(fragment)
        fragment.downloadViewModel.premiumState.collect { observer(it) }
    }
}
