package app.player.ui

import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until cancelled; each new volume value cancels the previous update still running.
 */
suspend fun AudioPlayerFragment.loadPlaylistCollector(){
    playerViewModel.volumeFlow.collectLatest(VolumeIconUpdater(this))
}
