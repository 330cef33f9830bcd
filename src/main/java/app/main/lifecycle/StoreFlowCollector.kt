/*
 * Casts the network-connectivity repository to DonationViewModel, wraps it in DonationEvents,
 * passes that through A9.m0_2.f and collects it with a UiEventCollector.
 */
package app.main.lifecycle

import app.prayer.settings.DonationViewModel
import app.prayer.settings.DonationEvents
import app.ui.event.UiEventCollector

class StoreFlowCollector(private val owner: MainViewModel) {

    suspend fun invoke() {
        A9.m0_2.f(DonationEvents(owner.networkConnectivity.repository as DonationViewModel)).collect(
            UiEventCollector(owner, 11)
        )
    }
}
