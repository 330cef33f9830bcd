/*
 * Collects the playlist provider's dialog states and hands each to errorDialogHandler.
 * collectLatest cancels a handler still running when a newer state arrives.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

fun downloadObserver(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    activity.playlistProvider.value.dialogState.collectLatest(errorDialogHandler(activity))
}

/** downloadObserver as MainLaunchCoroutine launches it. */
class DownloadObserver(private val activity: BaseActivity, continuation: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Builds the block for the stored activity and runs it in the given scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = downloadObserver(activity)(scope)
}
