/*
 * Collects listenViewModel.timerStateHolder with a TimerDisplayUpdater bound to this fragment,
 * cast to a suspend handler.
 */
package app.player.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun AudioPlayerFragment.playbackFlowCollector(){
    listenViewModel.timerStateHolder.collectLatest(TimerDisplayUpdater(this, null) as suspend (Any?) -> Unit)
}
