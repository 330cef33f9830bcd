/*
 * Suspends while collecting playerViewModel download items, passing each latest one to
 * downloadIconUpdater.
 */
package app.player.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun AudioPlayerFragment.downloadStatusCollector(){
    playerViewModel.downloadFlow.collectLatest { downloadIconUpdater(it) }
}
