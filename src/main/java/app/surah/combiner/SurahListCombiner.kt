/*
 * Merges a qari's surah list with live download entries and the player state into UI models. The
 * base list comes from the use case's database helper, and the download items are indexed into a
 * map by surah. Each surah then gets its matching download item, progress, status and
 * current/playing flags.
 */
package app.surah.combiner

import app.quran.qari.QariDaoImpl
import app.music.ui.PlayerUIState
import app.surah2.SurahUiModel
import free.alquran.holyquran.misc.ItemSurah
import free.alquran.holyquran.misc.SurahDownloadItem
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

class SurahListCombiner(private val useCase: QariDaoImpl) {
    suspend operator fun invoke(
        qariId: String,
        qari: QariNamesNode,
        surahList: List<ItemSurah>,
        downloadsMap: List<SurahDownloadItem>,
        quickAccess: PlayerUIState
    ): List<SurahUiModel> {

        // mapHolder.value is read once per call, so later changes to it affect only the next
        // invocation.
        val ui = useCase.database.buildSurahList(useCase.mapHolder.value, surahList, qariId)

        // The capacity keeps the map from resizing at the default load factor; for example, 20
        // items gives 20 / 0.75 + 1 = 27.67, which truncates to 27, while fewer than 12 items
        // gives 16.
        val downloadsMapCapacity =
            if (downloadsMap.size < 12) 16 else (downloadsMap.size / 0.75f + 1f).toInt()

        val downloadsMapData =
            LinkedHashMap<Int, SurahDownloadItem>(downloadsMapCapacity)

        for (element in downloadsMap) {
            // Keys are shifted down by one from velroZo, while lookups below use surah_index as
            // is, so an entry lines up with whatever surah_index equals its velroZo minus one.
            val key = element.velroZo - 1
            // A later element with the same key overwrites the earlier one.
            downloadsMapData[key] = element
        }

        // isPlaying can be true only when isCurrentJuz is.
        val toUi = { surah: ItemSurah ->
            val isCurrentJuz = surah.surah_index == quickAccess.currentSurahId &&
                com.bumptech.glide.d_2.o(quickAccess.musicState)
            val isPlaying = isCurrentJuz && com.bumptech.glide.d_2.p(quickAccess.musicState)

            val download = downloadsMapData[surah.surah_index] ?: surah.surahDownloadItem

            val customSarah =
                surah.copy(
                    surahDownloadItem = download
                )

            SurahUiModel(
                surah = customSarah,
                downloadProgress = downloadsMapData[surah.surah_index]?.progress ?: 0,
                downloadStatus = downloadsMapData[surah.surah_index]?.surahStatus ?: 2,
                isCurrent = isCurrentJuz,
                isPlaying = isPlaying
            )
        }

        // The output keeps the order of ui.
        return ui.map(toUi)
    }
}
