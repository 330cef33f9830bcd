/*
 * Suspends while collecting listenViewModel buffering flags, passing each to
 * bufferingStateCollector.
 */
package app.player.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun AudioPlayerFragment.bufferingFlowCollector(){
    listenViewModel.bufferingFlow.collectLatest { bufferingStateCollector(it) }
}
