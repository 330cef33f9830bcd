package bookmarkui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmark.ui.BookmarkItemActionHandler
import app.calendar3.BookmarkAdapter
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the bookmarks in the list (a row tap opens it, the play button plays a surah, the delete
 * button removes it), and the info text when there are none.
 */
class BookmarkListCollector(
    private val fragment: CleanBookMarkFragment,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.bookmarkViewModel.items.collect { list ->
            val binding = fragment.binding ?: return@collect
            val adapter = binding.rvBookMark.adapter as? BookmarkAdapter ?: BookmarkAdapter(BookmarkDiff).also {
                it.onItemClick = BookmarkItemActionHandler(fragment, 0)
                it.onPlayClick = BookmarkItemActionHandler(fragment, 1)
                it.onDeleteClick = BookmarkItemActionHandler(fragment, 2)
                binding.rvBookMark.layoutManager = LinearLayoutManager(fragment.requireContext())
                binding.rvBookMark.adapter = it
            }
            adapter.submitList(list)
            binding.emptyView.visibility = if (list != null && list.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
