package app.player.ui

import app.ui.event.CoroutineBuilders

/**
 * Hands each playbackStatus value to handlePlaybackStatus for this player.
 */
suspend fun collectPlaylistState(player: AudioPlayerFragment) {
    CoroutineBuilders.collectLatest(
        player.listenViewModel.playbackStatus
    ){
        handlePlaybackStatus(it, player)
    }
}
