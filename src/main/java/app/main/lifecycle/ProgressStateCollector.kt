/*
 * Collects the playback position from positionHolder into ProgressPositionCoroutine. That object
 * is created with a null second argument and cast to an Int handler so collectLatest accepts it.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ProgressStateCollector(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.playerViewModel.positionHolder.collectLatest(ProgressPositionCoroutine(activity, null) as suspend (Int) -> Unit)
    }
}
