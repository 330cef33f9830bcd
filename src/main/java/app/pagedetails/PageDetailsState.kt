/*
 * Immutable snapshot of one reader page: its position, surah and juz, bookmark state and any
 * sajdah verse, with [page] as an alias.
 */
package app.pagedetails

import models.SajdahModel
import app.quran.Verse

data class PageDetailsState(
    val pos: Int,
    val physicalPage: Int,
    val surahName: String,
    val surahNumber: Int,
    val surahArabicName: String,
    val juzNumber: Int,
    val isLastPage: Boolean,
    val isBookmarkVisible: Boolean,
    val sajdahVerse: Verse?,
    val isBookmarked: Boolean,
    val isStartingSurah: Boolean
) {
    /** The reader view model's name for [pos]. */
    val page: Int
        get() = pos
}
