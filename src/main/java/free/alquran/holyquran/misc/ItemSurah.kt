/*
 * Mutable surah record that pairs text, page and audio data with search keywords and two playback
 * flags that start false.
 */
package free.alquran.holyquran.misc

import androidx.annotation.Keep

/**
 * Defaults are evaluated left to right, so surahDownloadItem can read surah_index and audioPath;
 * omitting it gives each instance a new placeholder from the companion.
 */
@Keep
data class ItemSurah(var text: String,
                         var ayat_number: Int,
                         var pageno: Int,
                         var imageid: Int,
                         var arabc: String,
                         var surah_index: Int,
                         var audioPath: String,
                         var type: String,
                         var keywords :List<String>,
                         var isplaying : Boolean = false,
                         var isCurrentState : Boolean = false,
                         var surahDownloadItem: SurahDownloadItem = defaultDownloadItem(surah_index, audioPath)) {

    companion object {
        // Placeholder download entry for a surah that has no download record yet
        fun defaultDownloadItem(velroZo: Int, audioPath: String): SurahDownloadItem =
            SurahDownloadItem(-1, velroZo, 2, -1, audioPath, null, -1)
    }
}
