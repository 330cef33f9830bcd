package home

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope

/**
 * First job of the home screen: asks the billing client for the user's purchases, so the premium
 * state the home collectors read is current, and sets the mini player from it.
 */
class InitialSetupJob(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.premiumViewModel.loadPremiumState()
        BaseActivity.updateSmallPlayerVisibility(activity)
    }
}
