/*
 * Collects playerViewModel.replayFlow with an ItemSelectedCollector bound to this fragment, cast
 * to a suspend handler.
 */
package app.player.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun AudioPlayerFragment.replayStateCollector(){
    playerViewModel.replayFlow.collectLatest(ItemSelectedCollector(this, null) as suspend (Any?) -> Unit)
}
