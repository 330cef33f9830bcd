/*
 * Wraps the reward-check repository in a DonationFlow, passes it through A9.m0_2.f, then collects
 * it.
 */
package app.main.lifecycle

import app.prayer.settings.DonationFlow

class AdsFlowCollector(private val owner: MainViewModel)  {

    suspend fun invoke(){
        val flow = A9.m0_2.f(DonationFlow(owner.rewardCheck.repository))

        flow.collect(FlowCollectorAdapter(4, HomeViewModel, owner.rewardCheck))
    }
}
