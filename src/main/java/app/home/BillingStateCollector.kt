package app.home

import app.billing3.PremiumViewModel2
import app.ui.event.CoroutineBuilders
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment

class BillingStateCollector(private val fragment: CleanFirstFragment) {

    /**
     * Suspends collecting premium state; the cast fails unless downloadViewModel holds a
     * PremiumViewModel2.
     */
    suspend operator fun invoke() {
        CoroutineBuilders.collect(
            (fragment.downloadViewModel.value as PremiumViewModel2).premiumState,
            SubscriptionStateObserver(fragment)
        )
    }
}
