package bookmarks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adrules.ShouldShowForwardAd
import app.bookmark.ui.ItemMovedEvent
import app.data.InterAdPrefsRepo
import app.data.PurchaseChecker
import app.data.ResumeSearchRepository
import app.media.MusicSessionRepository
import app.player.PlaybackSync
import app.prayer.settings.BookmarkRepository
import bookmarkui.BookmarkScreenEvent
import free.alquran.holyquran.misc.BookmarkItems
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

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
    val bookmarks: StateFlow<List<BookmarkItems?>?> = bookmarkRepository.bookmarkDao
        .getBookmarksFlow(quranPreferencesRepo.prefRepository.getCurrentScript())
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val effectChannel = Channel<BookmarkScreenEvent>(Channel.BUFFERED)
    val effects: Flow<BookmarkScreenEvent> = effectChannel.receiveAsFlow()

    fun sendEvent(event: BookmarkScreenEvent) {
        viewModelScope.launch { effectChannel.send(event) }
    }

    /** A finished drag: the list is stored in its new order, each row's sortingIndex its position. */
    fun onEvent(event: ItemMovedEvent) {
        val list = bookmarks.value?.filterNotNull()?.toMutableList() ?: return
        if (event.fromPos !in list.indices || event.toPos !in list.indices) return
        list.add(event.toPos, list.removeAt(event.fromPos))
        viewModelScope.launch {
            list.forEachIndexed { index, item ->
                bookmarkRepository.bookmarkDao.updateSortingIndex(index, item.timeStamp)
            }
        }
    }
}
