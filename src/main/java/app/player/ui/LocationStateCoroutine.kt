package app.player.ui

import app.ui.event.CoroutineBuilders

/**
 * Collects repeatModeState, not a location value, and feeds it to RepeatModeIconCoroutine.
 */
suspend fun collectLocationState(player: AudioPlayerFragment) {
    CoroutineBuilders.collectLatest(
        player.playerViewModel.repeatModeState,
        RepeatModeIconCoroutine(player)
    )
}
