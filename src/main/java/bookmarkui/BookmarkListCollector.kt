package bookmarkui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import kotlinx.coroutines.CoroutineScope

/** Shows the bookmarks in the list, and the info text when there are none. */
class BookmarkListCollector(
    private val fragment: CleanBookMarkFragment,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.bookmarkViewModel.bookmarks.collect { list ->
            val binding = fragment.binding ?: return@collect
            val adapter = binding.rvBookMark.adapter as? BookmarkListAdapter ?: BookmarkListAdapter().also {
                binding.rvBookMark.layoutManager = LinearLayoutManager(fragment.requireContext())
                binding.rvBookMark.adapter = it
            }
            adapter.submitList(list?.filterNotNull())
            binding.emptyView.visibility = if (list != null && list.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
