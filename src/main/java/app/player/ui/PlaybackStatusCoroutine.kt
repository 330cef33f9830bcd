package app.player.ui

import playback.PlaybackState
import playback.PlaybackStates
import android.util.Log

/**
 * Stopped resets the player; Playing, Paused and Loading only log, and any other state throws
 * NoWhenBranchMatchedException.
 */
fun handlePlaybackStatus(
    status: PlaybackState,
    player: AudioPlayerFragment
){
    if (status == PlaybackStates.Stopped){
        Log.d("Playerrr", "MusicStopped")
        player.resetPlayer()
    } else if (status != PlaybackStates.Playing && status != PlaybackStates.Paused && status != PlaybackStates.Loading) {
        throw NoWhenBranchMatchedException()
    }
    Log.d("cvrrr", "currentPosition = $status");
}
