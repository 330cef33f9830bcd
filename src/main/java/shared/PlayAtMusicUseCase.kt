package shared

import app.data.NetworkMonitor
import app.media.MusicServiceHolder
import app.media.MusicSessionRepository
import app.music.MusicState
import app.prayer.settings.QariRepository
import app.surah.SurahInfoLoader

/**
 * The playAtMusicUseCase role of shared/LazyViewModel (kind 8), on its own: the player controller,
 * the network, the surah media, the reciters and the music session.
 */
class PlayAtMusicUseCase(
    private val controller: MusicServiceHolder,
    private val networkRepository: NetworkMonitor,
    private val repository: SurahInfoLoader,
    private val qariRepository: QariRepository,
    private val musicSessionRepository: MusicSessionRepository
) {
    suspend operator fun invoke(index: Int) {
        val session = musicSessionRepository.getUiState
        val service = controller.service
        // Playback only toggles in place when this index is already playing with the currently
        // selected qari. Any other case goes through a fresh play or a stop.
        if (service != null && service.playbackCoordinator.playerController.isPlayingNow &&
            session.currentSurahId == index
        ) {
            val qari = qariRepository.qariDao.getQariById(qariRepository.getLastQariId())
            if (session.currentQariTitle == qari?.name) {
                service.playbackCoordinator.togglePlayPause()
                return
            }
        }
        val media = repository.loadSurahInfo(index)
        // && binds tighter than ||. Playback starts when the media is downloaded or the network is
        // up, and otherwise stops and marks the session stopped.
        if (media != null && media.isOffline || networkRepository.isConnected()) {
            controller.updateNotification(media?.surahNumber ?: 0)
        } else {
            controller.stopMedia()
            musicSessionRepository.setPlaybackState(MusicState.Stopped)
        }
    }
}
