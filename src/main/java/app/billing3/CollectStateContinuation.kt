/*
 * Forwards revenue, Firebase and analytics events from the billing manager's flow to the given
 * callback; collect suspends until the flow completes or the coroutine is cancelled.
 */
package app.billing3

import app.ui.event.UiEventCollector

suspend fun PremiumViewModel2.collectState(state: (PremiumEffect) -> Unit) {
    billingManager.billingEvents.collect(UiEventCollector { effect ->
        when (effect) {
            is AppsflyerEvent.RevenueEvent -> {
                state(effect)
            }

            is AppsflyerEvent.FirebaseEvent -> {
                state(effect)
            }

            is BillingEffect.AnalyticsEvent -> {
                state(effect)
            }

            // InitiateV1Billing is dropped and never reaches the callback.
            BillingEffect.InitiateV1Billing -> Unit
        }
    }
    )
}
