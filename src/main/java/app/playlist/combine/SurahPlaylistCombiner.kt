/*
 * Turns the repository's surah list, download records and player state into one row model per
 * surah, kept in repository order. Downloads are gathered into an index-keyed map first, so each
 * surah finds its record by a lookup.
 */
package app.playlist.combine

import app.music.ui.PlayerUIState
import app.playlist.ui.SurahPlaylistUIModel
import app.quran.qari.BoardingBinding
import com.bumptech.glide.d_2
import free.alquran.holyquran.misc.SurahDownloadItem
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

class SurahPlaylistCombiner(private val repository: BoardingBinding) {
    operator fun invoke(
        surah: QariNamesNode,
        list: List<SurahDownloadItem>,
        state: PlayerUIState
    ): List<SurahPlaylistUIModel> {
        // A later item with the same index replaces an earlier one. For example, velroZo 1 is
        // stored under key 0.
        val myDownloadedList = linkedMapOf<Int, SurahDownloadItem>().apply {
            list.forEach {
                // downloads are keyed by the zero-based surah index
                put((it.velroZo - 1), it)
            }
        }

        // A surah with no download entry keeps its own item and gets progress 0 and status 2. A
        // record with velroZo 3 and progress 40 fills the row whose surah_index is 2.
        return repository.repository.value.map {

            // isPlayerActive needs a matching surah id and d_2.q false. isCurrentlyPlaying also
            // needs d_2.p, so it is never true without isPlayerActive.
            val isCurrentlyPlaying = state.currentSurahId == it.surah_index && !d_2.q(state.musicState)
            SurahPlaylistUIModel(
                surah = it.copy(surahDownloadItem = myDownloadedList[it.surah_index] ?: it.surahDownloadItem),
                downloadProgress = myDownloadedList[it.surah_index]?.progress ?: 0,
                downloadStatus = myDownloadedList[it.surah_index]?.surahStatus
                    ?: 2,
                isCurrentlyPlaying = isCurrentlyPlaying && d_2.p(state.musicState),
                isPlayerActive = isCurrentlyPlaying
            )
        }


    }
}
