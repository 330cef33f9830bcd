/*
 * Checks that a surah can be played from local data or over the network. If it can, it updates the
 * media notification for that surah; if not, it stops media and marks the session Error.
 * syncPosition works on a given surah id and returns whether it succeeded. syncNextPosition works
 * on the id after the session's current one.
 */
package app.player

import app.data.NetworkMonitor
import app.media.MusicServiceHolder
import app.media.MusicSessionRepository
import app.music.MusicState
import app.surah.SurahInfoLoader

class PlaybackSync(
    private val controller: MusicServiceHolder,
    private val networkRepository: NetworkMonitor,
    private val repository: SurahInfoLoader,
    private val musicSessionRepository: MusicSessionRepository
) {
    /**
     * Takes the same dependencies with the service holder listed last, and forwards them to the
     * primary constructor in its order.
     */
    constructor(
        networkRepository: NetworkMonitor,
        repository: SurahInfoLoader,
        musicSessionRepository: MusicSessionRepository,
        controller: MusicServiceHolder
    ) : this(controller, networkRepository, repository, musicSessionRepository)

    suspend fun syncPosition(surahId: Int): Boolean {
        val surahInfo = repository.loadSurahInfo(surahId)
        if (surahInfo != null && (surahInfo.isOffline || networkRepository.isConnected())) {
            controller.updateNotification(surahInfo.surahNumber)
            return true
        }
        controller.stopMedia()
        musicSessionRepository.setPlaybackState(MusicState.Error)
        return false
    }

    suspend fun syncNextPosition() {
        // For example, if current id is 114 the lookup uses 115; a null result skips everything,
        // so unlike syncPosition, missing info neither stops media nor sets Error.
        repository.loadSurahInfo(musicSessionRepository.getUiState.currentSurahId + 1)
            ?.let {
                if (it.isOffline || networkRepository.isConnected()) {
                    controller.updateNotification(it.surahNumber)
                } else {
                    musicSessionRepository.setPlaybackState(MusicState.Error)
                    controller.stopMedia()
                }
            }
    }
}
