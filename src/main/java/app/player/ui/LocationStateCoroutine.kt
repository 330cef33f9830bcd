package app.player.ui

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects repeatStatusState, not a location value, and feeds it to RepeatModeIconCoroutine.
 */
suspend fun collectLocationState(player: AudioPlayerFragment) {
    player.playerViewModel.repeatStatusState.collectLatest(
        RepeatModeIconCoroutine(player, null) as suspend (Any?) -> Unit
    )
}
