/*
 * Collects the premium state and passes each value to premiumSubscribedHandler, cancelling the
 * previous handler run when a new value arrives.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

fun observeStateHandler(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    activity.premiumViewModel.premiumState.collectLatest(premiumSubscribedHandler(activity))
}

/** observeStateHandler as MainLaunchCoroutine launches it. */
class ObserveStateHandler(private val activity: BaseActivity, continuation: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Builds the block for the stored activity and runs it in the given scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = observeStateHandler(activity)(scope)
}
