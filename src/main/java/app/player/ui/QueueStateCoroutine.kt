/*
 * Collects queueState with collectLatest, handing each value to a QueueUpdateCoroutine bound to
 * the fragment.
 */
package app.player.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun collectQueueState(player: AudioPlayerFragment) {
    player.listenViewModel.queueState.collectLatest(
        QueueUpdateCoroutine(player, null) as suspend (Any?) -> Unit
    )
}
