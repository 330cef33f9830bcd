package bookmarks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adrules.ShouldShowForwardAd
import app.bookmark.ui.DeleteBookmarkClick
import app.bookmark.ui.ItemMovedEvent
import app.bookmark.ui.OpenReaderAction
import app.bookmark.ui.ShowDeleteBookmarkDialog
import app.data.InterAdPrefsRepo
import app.data.PurchaseChecker
import app.data.ResumeSearchRepository
import app.media.MusicSessionRepository
import app.player.PlaybackSync
import app.prayer.model.BookmarkListItem
import app.prayer.settings.BookmarkRepository
import bookmarkui.BookmarkScreenEvent
import free.alquran.holyquran.misc.BookmarkItems
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The bookmarks screen's view model (ServiceProvider provider 2): the bookmarks of the current
 * script, the taps the screen sends back as one-off effects, and the reordering after a drag.
 */
class BookmarksViewModel(
    val bookmarkRepository: BookmarkRepository,
    val musicSessionRepository: MusicSessionRepository,
    val quranPreferencesRepo: ResumeSearchRepository,
    val musicPlayerController: PlaybackSync,
    val appPrefRepo: PurchaseChecker,
    val adsPrefRepository: InterAdPrefsRepo,
    val shouldShowForwardAd: ShouldShowForwardAd,
) : ViewModel() {

    /** Bookmarks are saved under the script they were made in (moduleName); null until loaded. */
    private val saved: StateFlow<List<BookmarkItems?>?> = bookmarkRepository.bookmarkDao
        .getBookmarksFlow(quranPreferencesRepo.prefRepository.getCurrentScript())
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The rows: page ("juz") and surah bookmarks alike, with their saved time and the image of
     * their page.
     */
    val bookmarks: StateFlow<List<BookmarkListItem>?> = saved
        .map { list -> list?.filterNotNull()?.map { toListItem(it) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private fun toListItem(b: BookmarkItems) = BookmarkListItem(
        id = b.timeStamp, name = b.name ?: "", pageNo = b.pageNo ?: 0, velroZo = b.contentIndex,
        sortingIndex = b.sortingIndex, qariId = b.qariId, contentType = b.contentType,
        quranModule = b.moduleName,
        // A time stamp that isn't a number shows as the epoch rather than failing the list.
        formattedTime = bookmarkRepository.dateFormat.format(Date(b.timeStamp.toLongOrNull() ?: 0L)),
        isPlaying = false,
        imageId = bookmarkRepository.quranRepository.getPageDrawable(b.pageNo ?: 0, b.moduleName)
    )

    /**
     * The screen's taps ([BookmarkScreenEvent], the rows' events) and the effects handed back.
     * Opening a bookmark makes its page the reader's resume page before the screen navigates; a
     * delete is confirmed first unless "dontShowBmrkDel" was saved.
     */
    private val effectChannel = Channel<Any>(Channel.BUFFERED)
    val uiEvents: Flow<Any> = effectChannel.receiveAsFlow()

    fun sendEvent(event: Any) {
        viewModelScope.launch {
            when (event) {
                is OpenReaderAction -> {
                    quranPreferencesRepo.setResumeSearch(event.item.pageNo)
                    effectChannel.send(event)
                }
                is DeleteBookmarkClick ->
                    if (quranPreferencesRepo.prefRepository.prefs.preferences.getBoolean("dontShowBmrkDel", false)) {
                        deleteBookmark(event.item, false)
                    } else {
                        effectChannel.send(ShowDeleteBookmarkDialog(event.item))
                    }
                else -> effectChannel.send(event)
            }
        }
    }

    /** Removes the bookmark (known by its time stamp); [dontAskAgain] skips later confirmations. */
    fun deleteBookmark(item: BookmarkListItem, dontAskAgain: Boolean) {
        if (dontAskAgain) quranPreferencesRepo.prefRepository.prefs.putBoolean("dontShowBmrkDel", true)
        viewModelScope.launch {
            withContext(Dispatchers.IO) { bookmarkRepository.bookmarkDao.deleteBookmarkByTimestamp(item.id) }
        }
    }

    /** A finished drag: the list is stored in its new order, each row's sortingIndex its position. */
    fun onEvent(event: ItemMovedEvent) {
        val list = saved.value?.filterNotNull()?.toMutableList() ?: return
        if (event.fromPos !in list.indices || event.toPos !in list.indices) return
        list.add(event.toPos, list.removeAt(event.fromPos))
        viewModelScope.launch {
            list.forEachIndexed { index, item ->
                bookmarkRepository.bookmarkDao.updateSortingIndex(index, item.timeStamp)
            }
        }
    }
}
