package app.player.ui

import app.ui.event.CoroutineBuilders

/**
 * Passes each queueState value to a QueueUpdateCoroutine for this player.
 */
suspend fun collectQueueState(player: AudioPlayerFragment) {
    CoroutineBuilders.collectLatest(
        player.listenViewModel.queueState,
        QueueUpdateCoroutine(player)
    )
}
