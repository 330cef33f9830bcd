package lanrato.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.BookmarkRepo
import app.data.ResumeSearchRepository
import app.prayer.settings.JuzzListLoader
import free.alquran.holyquran.domain.entity.JuzzItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lanrato.DynamicMode
import lanrato.LanraToUIState

/**
 * The juzz index (CleanLanraToFragment): the 30 juzz rows with their bookmark marks, filtered by
 * the search text.
 */
class LanraToViewModel(
    private val juzzListLoader: JuzzListLoader,
    private val bookmarkRepo: BookmarkRepo,
    private val quranPreferencesRepo: ResumeSearchRepository,
) : ViewModel() {
    private val _viewState = MutableStateFlow(LanraToUIState())
    val viewState: StateFlow<LanraToUIState> = _viewState.asStateFlow()

    private val _effects = Channel<LanraToEffect>(Channel.BUFFERED)
    val effects: Flow<LanraToEffect> = _effects.receiveAsFlow()

    // All 30 rows with their bookmark marks; the shown list is this filtered by the query.
    private var allItems: List<JuzzItem> = emptyList()

    /** Re-marks the rows whenever the juzz bookmarks change, while the screen collects it. */
    val readUiState = bookmarkRepo.bookmarkDao.getJuzzBookmarksFlow().onEach {
        if (allItems.isNotEmpty()) {
            allItems = markBookmarks(allItems)
            publish()
        }
    }

    fun onEvent(event: LanraToEvent) {
        when (event) {
            is DynamicMode -> {
                _viewState.update {
                    it.copy(showBookmark = event.showBookmark, bookmarkSelection = event.bookmarkSelection)
                }
                viewModelScope.launch {
                    allItems = markBookmarks(juzzListLoader.getJuzzItems())
                    publish()
                }
            }

            // A tapped juz offers its start and its quarters first.
            is OnJuzzClicked -> {
                _effects.trySend(ShowQuarterSelectionDialog(event.item))
            }

            // The reader opens at the resume page, so the chosen page is saved before it opens.
            is OnQuarterSelected -> {
                quranPreferencesRepo.setResumeSearch(event.pageNo)
                _effects.trySend(LanraToEffect.OpenQuran)
            }

            is UpdateSearchQuery -> {
                _viewState.update { it.copy(query = event.text) }
                publish()
            }

            else -> Unit
        }
    }

    // Juzz numbers in the bookmark table run from 1; a row's index is its juzz number minus one.
    private suspend fun markBookmarks(items: List<JuzzItem>): List<JuzzItem> =
        items.map { it.copy(isBookmarked = bookmarkRepo.bookmarkDao.isJuzFavorite(it.index + 1) != 0) }

    // A blank query shows every row; otherwise rows whose name or juzz number contains it.
    private fun publish() {
        val query = _viewState.value.query?.trim()
        val shown = if (query.isNullOrEmpty()) {
            allItems
        } else {
            allItems.filter { it.text.contains(query, ignoreCase = true) || (it.index + 1).toString() == query }
        }
        _viewState.update { it.copy(items = shown) }
    }
}
