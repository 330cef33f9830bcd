/*
 * Collects the player UI state holder and hands each state to PlayerStateObserver. A newer state
 * cancels an observer call that is still running.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PlaybackStateCollector(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.playerViewModel.uiStateHolder.collectLatest(PlayerStateObserver(activity))
    }
}
