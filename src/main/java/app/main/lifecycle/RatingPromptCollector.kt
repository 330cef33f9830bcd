/*
 * Collects the rating manager's trigger and passes each value to adLoadCallback2, cancelling a
 * still-running call when a newer value arrives.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

fun ratingPromptCollector(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    activity.ratingManager.ratingTrigger.collectLatest(adLoadCallback2(activity))
}

/** ratingPromptCollector as MainLaunchCoroutine launches it. */
class RatingPromptCollector(private val activity: BaseActivity, continuation: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Builds the block for the stored activity and runs it in the given scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = ratingPromptCollector(activity)(scope)
}
