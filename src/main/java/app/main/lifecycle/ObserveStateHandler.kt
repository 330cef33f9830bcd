package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Feeds each premium state change to premiumSubscribedHandler, cancelling the previous run.
 */
fun observeStateHandler(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    activity.premiumViewModel.premiumState.collectLatest(premiumSubscribedHandler(activity))
}
