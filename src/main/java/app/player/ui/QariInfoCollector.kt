/*
 * Suspends while collecting playerViewModel qari values, handing each latest one to
 * qariInfoBinder.
 */
package app.player.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun AudioPlayerFragment.qariInfoCollector(){
    playerViewModel.qariFlow.collectLatest { qariInfoBinder(it) }
}
