// The playbackIntentHandler role of HijriDialogBinding (musiccontrols), a merged class that is
// nowhere in the tree, on its own: NewMusicService builds it from the music use cases and
// MusicControlReceiver hands it the notification and headset-button actions.
package musiccontrols

import app.player.ControllerHolder
import app.player.MusicPlayerChecker
import app.player.PlaybackSync
import app.ui.dialog.SkipPrevMusicUseCase

class PlaybackIntentHandler(
    private val skipPrevMusicUseCase: SkipPrevMusicUseCase,
    private val skipNextMusicUseCase: PlaybackSync,
    private val playPauseMusicUseCase: MusicPlayerChecker,
    private val stopMusicUseCase: ControllerHolder
) {
    /**
     * Any action other than the four player actions is ignored.
     */
    suspend fun handleCommand(action: String) {
        when (action) {
            "action.audio.PLAYPAUSE" -> playPauseMusicUseCase.canStartPlayback()
            "action.audio.NEXT" -> skipNextMusicUseCase.syncNextPosition()
            "action.audio.PREV" -> skipPrevMusicUseCase()
            "action.audio.CANCEL" -> stopMusicUseCase.controller.stopMedia()
        }
    }
}
