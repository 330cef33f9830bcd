/*
 * Toggles a juz bookmark by page number and reports the result as an ItemChange. The repository is
 * asked whether the page is already a favorite; if not, a new bookmark is stored and ItemAdded is
 * returned, otherwise that page's juz bookmark is deleted and ItemRemoved is returned.
 */
package app.ralmelin

import app.data.BookmarkRepo
import app.data.ResumeSearchRepository

import free.alquran.holyquran.domain.entity.JuzzItem
import free.alquran.holyquran.misc.BookmarkItems

class JuzBookmarkUseCase(
    private val repository: BookmarkRepo,
    private val quranPreferencesRepo: ResumeSearchRepository,
) {
    suspend fun toggleBookmark(
        juzzItem: JuzzItem
    ): ItemChange {
        val result = repository.isJuzFavorite(juzzItem.pageNo)

        // Any result other than 1 counts as not bookmarked, so a new bookmark is added.
        return if (result != 1) {
            val recentId = quranPreferencesRepo.getResumeSearch()

            // The bookmark is named "juz", stamped with the current time in milliseconds as a
            // string, and linked to the session id read from the resume-search repository.
            val item = BookmarkItems(
                id = -1,
                itemName = "juz",
                timestamp = System.currentTimeMillis().toString(),
                pageNo = juzzItem.pageNo,
                text = juzzItem.text,
                sessionId = recentId, resources = null, surahNo = -1
            )
            repository.addBookmark(item)

            ItemAdded(juzzItem.text)
        } else {
            repository.deleteJuzzBookmark(juzzItem.pageNo)
            ItemRemoved(juzzItem.text)
        }
    }
}
