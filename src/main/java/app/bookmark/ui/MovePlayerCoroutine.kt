/*
 * Asks playback to sync to the requested position. Only if syncPosition returns true does it log
 * an event and send a seek event; the request must be a MovePlayer.
 */
package app.bookmark.ui

import app.azan.EventLogger
import app.common.UiEvent

internal object MovePlayerCoroutineKt {
    suspend fun ReaderViewModel.movePlayerCoroutine(request: UiEvent): Unit {
        if ((playbackSync.syncPosition((request as MovePlayer).info.position))) {
            EventLogger.logEvent("bookmark_screen_move_player", "bookmark_screen_move_player")
            sendEvent(PlayerSeekEvent(request.info.position))
        }
    }
}
