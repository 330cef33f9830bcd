/*
 * Resets the player when playback is Stopped and accepts Playing, Paused and Loading silently. Any
 * other state throws NoWhenBranchMatchedException; the logging after the check runs only for
 * accepted states.
 */
package app.player.ui

import app.music.MusicState
import android.util.Log

fun handlePlaybackStatus(
    status: MusicState,
    player: AudioPlayerFragment
){
    if (status == MusicState.Stopped){
        Log.d("Playerrr", "MusicStopped")
        player.resetPlayer()
    } else if (status != MusicState.Playing && status != MusicState.Paused && status != MusicState.Loading) {
        throw NoWhenBranchMatchedException()
    }
    Log.d("cvrrr", "currentPosition = $status");
}
