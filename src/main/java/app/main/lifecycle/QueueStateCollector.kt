/*
 * Collects playerViewModel's queue state and passes each value to ItemsCollectCoroutine. Any
 * unfinished handling is cancelled when a newer queue state arrives.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class QueueStateCollector(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.playerViewModel.queueState.collectLatest(ItemsCollectCoroutine(activity))
    }
}
