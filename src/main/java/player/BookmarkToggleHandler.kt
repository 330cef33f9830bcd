/*
 * Adds or removes a surah bookmark for the player: when the view model's bookmark state is 0 it
 * records a rating event and inserts a new surah bookmark row, and otherwise it deletes the row
 * for that surah's page number.
 */
package player

import intents.PlayerIntent
import free.alquran.holyquran.misc.BookmarkItems
import rating.RatingEvent

class BookmarkToggleHandler(private val viewModel: PlayerViewModel, private val intent: PlayerIntent.BookmarkToggle) {

    suspend fun run() {
        // The intent index picks an entry from the repository's surah list, and an index outside
        // that list throws.
        val surah = viewModel.surahRepository.getSurahs()[intent.index]
        (viewModel.qariFlow.value?.id ?: 1).toString()

        if (viewModel.bookmarkState.value == 0) {
            viewModel.ratingManager.trackEvent(RatingEvent.BOOKMARK_CLICKED)
            viewModel.bookmarkRepository.bookmarkDao.addBookmark(
                BookmarkItems(
                    viewModel.quranPreferencesRepo.prefRepository.getCurrentScript(),
                    -1,
                    surah.text,
                    surah.pageno,
                    System.currentTimeMillis().toString(),
                    surah.surah_index,
                    "surah",
                    viewModel.qariFlow.value?.id?.toString()?:"0"
                )
            )
        } else {
            viewModel.bookmarkRepository.bookmarkDao.deleteSurahBookmark(surah.pageno)
        }
    }

}
