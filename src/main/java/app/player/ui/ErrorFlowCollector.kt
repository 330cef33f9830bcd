/*
 * Collects listenViewModel.positionHolder with a ProgressUpdater bound to this fragment, cast to a
 * suspend handler.
 */
package app.player.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun AudioPlayerFragment.errorFlowCollector(){
    listenViewModel.positionHolder.collectLatest(ProgressUpdater(this, null) as suspend (Any?) -> Unit)
}
