/*
 * Keeps a reference to the running NewMusicService between bind and unbind. While no service is
 * bound, updateNotification and stopMedia do nothing.
 */
package app.media

import android.util.Log
import free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer.framework.NewMusicService
import javax.inject.Inject

class MusicServiceHolder @Inject constructor() {
    private var _service: NewMusicService? = null

    val service: NewMusicService? get() = _service

    fun bind(service: NewMusicService) {
        _service = service
    }

    fun unbind() {
        _service = null
    }

    fun updateNotification(i: Int) {
        _service?.apply {
            setActionsReceiverEnabled(true)
            playbackCoordinator.playAt(i)
        }
    }

    fun stopMedia() {
        _service?.apply {
            // The hidden bottom-player flag is stored before playback stops and the notifications
            // are removed.
            prefRepository.prefs.putBoolean("BOTTOM_PLAYER_VIS_KEY", false)
            playbackCoordinator.stopPlayback()
            musicNotificationManager.dismiss()
            musicNotificationManager.notificationManager?.cancelAll()
            stopPlaybackService()
            Log.d("NewMusicService", "stopMedia")
        }
    }
}
