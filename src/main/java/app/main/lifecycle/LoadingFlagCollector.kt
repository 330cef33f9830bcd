/*
 * Collects playerViewModel's audioLoading flag into BottomPlayerVisibilityCoroutine. That object
 * is built with a null second argument and cast to a Boolean handler for collectLatest.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LoadingFlagCollector(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.playerViewModel.audioLoading.collectLatest(BottomPlayerVisibilityCoroutine(activity, null) as suspend (Boolean) -> Unit)
    }
}
