/*
 * Collects playerViewModel.volumeDisplayState with a VolumeIconUpdater bound to this fragment,
 * cast to a suspend handler.
 */
package app.player.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun AudioPlayerFragment.loadPlaylistCollector(){
    playerViewModel.volumeDisplayState.collectLatest(VolumeIconUpdater(this, null) as suspend (Any?) -> Unit)
}
