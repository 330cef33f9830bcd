/*
 * Decides whether playback can start and acts on that decision. When the service holder has a
 * service whose player controller is ready, it enables the actions receiver, toggles play/pause
 * and succeeds without loading surah data. Otherwise it loads info for the session's current surah
 * and succeeds only if that surah is offline or the network is connected. In that case it updates
 * the notification. On failure it stops media and sets the session to Error.
 */
package app.player

import app.data.NetworkMonitor
import app.media.MusicServiceHolder
import app.media.MusicSessionRepository
import app.music.MusicState
import app.surah.SurahInfoLoader

class MusicPlayerChecker(
    private val controller: MusicServiceHolder,
    private val networkRepository: NetworkMonitor,
    private val repository: SurahInfoLoader,
    private val musicSessionRepository: MusicSessionRepository
) {
    suspend fun canStartPlayback(): Result<Boolean> {
        val surahPayload = musicSessionRepository.getUiState

        // A running service is handled directly instead of reloading the surah
        val service = controller.service
        val canPlayBytMusicService = service != null && service.playbackCoordinator.playerController.isReady
        if (canPlayBytMusicService) {
            controller.service?.let {
                it.setActionsReceiverEnabled(true)
                it.playbackCoordinator.togglePlayPause()
            }
            return Result.success(true)
        }

        val surahInfo = repository.loadSurahInfo(surahPayload.currentSurahId)
        // A null surahInfo, meaning no info loaded, also falls to the failure branch.
        return if (surahInfo != null && (surahInfo.isOffline || networkRepository.isConnected())) {
            controller.updateNotification(surahInfo.surahNumber)
            Result.success(true)
        } else {
            controller.stopMedia()
            musicSessionRepository.setPlaybackState(MusicState.Error)
            Result.failure(Exception("sds "))
        }
    }
}
