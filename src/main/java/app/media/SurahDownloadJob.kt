/*
 * Rebuilds the music session's UI state from saved preferences and the database. It takes the
 * saved index curr into the surah list, the last chosen qari and that qari's download record for
 * the surah. It then copies titles, ids, image, type, stored duration and download status into
 * uiState in one update. AudioPlayer launches it when playback starts and again once prepared, so
 * the duration stored at preparation reaches the UI.
 */
package app.media

import app.data.DownloadRepositoryImpl
import app.prayer.settings.QariRepository
import kotlinx.coroutines.flow.update
import app.valrolix.QariRepositoryImpl
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the session's UI state from the saved surah, qari and download; also a coroutine body, as
 * StartObservingJob launches it.
 */
class SurahDownloadJob(private val owner: MusicSessionRepository) : suspend (CoroutineScope) -> Unit {
    /**
     * completion is ignored, and the job behaves as with the primary constructor.
     */
    constructor(owner: MusicSessionRepository, completion: Continuation<*>?) : this(owner)

    /**
     * Called when launched as a coroutine block; the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val uiState = owner._uiState
        val musicPrefRepository = owner.musicPrefRepository
        try {

            val musicRepository = owner.musicRepository
            val prefs = musicPrefRepository.prefRepository.prefs.sharedPreferences
            val current_surah = prefs.getInt("curr", 0)
            // An index beyond the list throws, and the outer catch swallows it, leaving uiState as
            // it was.
            val currentSurah = musicRepository
                .surahRepository.getSurahList().get(current_surah)

            val qariRepository = owner.qariRepository as QariRepositoryImpl
            // If no saved qari is found, the run ends without any update.
            val currentQari = qariRepository.qariDao.getQariById(qariRepository.getLastQariId())
                ?: return

            val deDownloadRepository = owner.downloadRepository
            // The download lookup uses surah_index + 1, so surah index 0 looks up download 1.
            val currentQariSurahItem =
                (deDownloadRepository as DownloadRepositoryImpl)
                    .downloadDao
                    .getSurahFinalDownloadItem(currentSurah.surah_index + 1, currentQari.id)

            //detect surah is changed
            if (currentSurah.surah_index != uiState.value.currentSurahId) {
                // Position resets to 0 only when the surah differs from the one shown, so
                // refreshing the same surah keeps its position.
                owner.updatePosition(0)
            }
            uiState.update { old ->
                val lastTotal = prefs.getInt("LAST_TOTALVALUE", 0)
                old.copy(
                    currentSurahId = currentSurah.surah_index,
                    currentSurahTitle = currentSurah.text,
                    currentSurahImgId = currentSurah.imageid,
                    duration = lastTotal,
                    currentQariTitle = currentQari.name,
                    currentQariId = currentQari.id,
                    type = currentSurah.type,
                    isDownloaded = currentQariSurahItem?.storagePath != null
                )
            }

            if (currentQariSurahItem?.storagePath != null) {

                // A downloaded file needs no network wait, so the play request flag is cleared
                // right away.
                owner.updatePlayRequest(false)

            }
        } catch (_: Exception) {
        }
    }
}
