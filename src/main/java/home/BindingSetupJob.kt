package home

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Keeps the home layout in step with the premium state: a premium user gets no ad containers,
 * and the mini player visibility is re-evaluated on each change.
 */
class BindingSetupJob(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.premiumViewModel.premiumState.collectLatest { premium ->
            if (premium) {
                activity.hideAdContainers()
            }
            BaseActivity.updateSmallPlayerVisibility(activity)
        }
    }
}
