/*
 * Sends the reward held in the legacy repository's rewardState once, if there is one, then keeps
 * the producer open with no cleanup, so later changes aren't sent.
 */
package app.prayer.settings

import com.firebase.firebaseuserrefferals.models.RewardModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class RewardFlowCollector(
    val donationViewModel: DonationViewModel
) : suspend (ProducerScope<RewardModel>) -> Unit {

    override suspend fun invoke(flowCollector: ProducerScope<RewardModel>) {
        val value: RewardModel? = donationViewModel.legacyRepository.rewardState.value as RewardModel?
        if (value != null) {
            flowCollector.trySend(value)
        }
        flowCollector.awaitClose()
    }
}
