package app.data

import util.QuranPageUtils

/**
 * What a page of the 16-line pack is titled and labelled with, for the reader's bookmark dialog
 * (ClearJuzBookmarkCoroutine).
 */
object QuranPageInfo {

    /** The surah names in mushaf order; a page's title is the name of the surah it is in. */
    val pageTitles: List<String>
        get() = SurahRepository.surahs.map { it.text }

    /** The index in [pageTitles] of the surah that [page] is in, by the 16-line pack's surah start pages when [ondemand]. */
    fun indexFor(page: Int, ondemand: Boolean): Int {
        val script = if (ondemand) "quran_ondemand_16" else "quran_othmani_ondemand_16"
        return (QuranPageUtils.surahOf(page, script) - 1).coerceAtLeast(0)
    }

    /** The juz number of [page] in [quranName], as the dialog's juz field shows it; the flag changes nothing here. */
    @Suppress("UNUSED_PARAMETER")
    fun pageLabel(page: Int, quranName: String, flag: Boolean): String =
        QuranPageUtils.juzOf(page, quranName).toString()
}
