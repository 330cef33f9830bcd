package home

import app.ads.isPremium
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope

/**
 * On every resume the premium state is checked again; a free user whose home ad failed earlier
 * gets a (throttled) retry of it.
 */
class ResumeJob(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.premiumViewModel.requestPremiumRefresh()
        BaseActivity.updateSmallPlayerVisibility(activity)
        if (!activity.isPremium()) {
            activity.retryHomeNativeAd()
        }
    }
}
