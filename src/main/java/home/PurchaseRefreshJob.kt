package home

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after a purchase: the premium state is asked again from the billing client and the ad
 * containers and mini player are hidden for the now paying user.
 */
class PurchaseRefreshJob(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.premiumViewModel.requestPremiumRefresh()
        activity.hideAdContainers()
        BaseActivity.updateSmallPlayerVisibility(activity)
    }
}
