/*
 * Passes every playbackStatus emission, together with the fragment, to handlePlaybackStatus.
 */
package app.player.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun collectPlaylistState(player: AudioPlayerFragment) {
    player.listenViewModel.playbackStatus.collectLatest {
        handlePlaybackStatus(it, player)
    }
}
