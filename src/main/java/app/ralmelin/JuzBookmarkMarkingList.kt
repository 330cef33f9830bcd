/*
 * Returns every juz item from the engine, with its isBookmarked flag set when any bookmark has the
 * same page number.
 */
package app.ralmelin

import android.util.Log

import app.session2.Engine

import free.alquran.holyquran.domain.entity.JuzzItem
import free.alquran.holyquran.misc.BookmarkItems

class JuzBookmarkMarkingList(private val engine: Engine) {
    suspend operator fun invoke(bookmarks: List<BookmarkItems>): List<JuzzItem> {
        // The set gives quick lookups per item, and several bookmarks on one page count as one.
        val bookmarkIds = bookmarks.map { it.pageNo }.toSet()
        Log.d("cvrrr", "bookmarkIds =$bookmarkIds")

        return engine.getJuzzItems().map {
            it.copy(isBookmarked = bookmarkIds.contains(it.pageNo))
        }
    }
}
