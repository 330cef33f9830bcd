// The skipPrevMusicUseCase role of HijriDialogBinding (app.ui.dialog), a merged class that is
// nowhere in the tree, on its own; it takes what AppModule.provideMusicSessionUseCase gives it and
// steps back the way PlaybackSync.syncNextPosition steps forward.
package app.ui.dialog

import app.data.NetworkMonitor
import app.media.MusicServiceHolder
import app.media.MusicSessionRepository
import app.music.MusicState
import app.surah.SurahInfoLoader

class SkipPrevMusicUseCase(
    private val controller: MusicServiceHolder,
    private val networkRepository: NetworkMonitor,
    private val repository: SurahInfoLoader,
    private val musicSessionRepository: MusicSessionRepository
) {
    /**
     * Loads the surah before the current one; at the first surah the lookup is null and nothing
     * changes, so previous never wraps.
     */
    suspend operator fun invoke() {
        repository.loadSurahInfo(musicSessionRepository.getUiState.currentSurahId - 1)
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
