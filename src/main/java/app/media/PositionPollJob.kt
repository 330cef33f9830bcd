/*
 * Emits the player's position once a second while it plays, for as long as the collecting
 * coroutine stays active.
 */
package app.media

import android.util.Log
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class PositionPollJob(private val player: AudioPlayer) {
    suspend fun run(collector: FlowCollector<Int>) {
        while (currentCoroutineContext().isActive) {
            // While paused or preparing, or if isPlayingNow hit an exception, nothing is emitted
            // but the loop keeps waiting.
            if (player.isPlayingNow) {
                val current = player.mediaPlayer?.currentPosition ?: 0
                collector.emit(player.mediaPlayer?.currentPosition ?: 0)

                // The first position above zero after play reset hasStartedPlaying ends the
                // loading phase, so the play request flag is cleared once per play call.
                if (!player.hasStartedPlaying && current > 0) {
                    player.hasStartedPlaying = true
                    player.listener?.sessionRepository?.updatePlayRequest(false)
                    Log.w(
                        "cvrrrr",
                        "isbuffering false by observeCurrentPosition $current"
                    )
                }
            }
            // Cancelling the collector's coroutine ends the loop during this delay or at the next
            // check.
            delay(1000)
        }
    }

}
