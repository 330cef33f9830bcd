/*
 * Passes each emitted bookmark list to the promo banner as an empty or non-empty intent, to the
 * discount dialog's differ, and to the empty-state text.
 */
package app.bookmark.ui

import android.view.View
import android.widget.TextView
import app.settings.BookmarkListEmpty
import app.settings.BookmarkListNotEmpty
import app.settings.PromoBannerViewModel
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Launched by [BookmarkClearCoroutine]: the bookmark list, as long as its scope runs. */
class CollectBookmarkListCoroutine(private val fragment: CleanBookMarkFragment, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectBookmarkList(fragment)
}

private suspend fun collectBookmarkList(fragment: CleanBookMarkFragment){
  // collectLatest drops the work for a list when a newer one arrives, and nothing here pauses
  // collection when the view stops.
  fragment.viewModel().bookmarks.collectLatest { list ->
    if(list != null){
      if(list.isEmpty()){
        (fragment.xButtonTimer.value as PromoBannerViewModel).handleIntent(BookmarkListEmpty)
      } else{
        (fragment.xButtonTimer.value as PromoBannerViewModel).handleIntent(BookmarkListNotEmpty)
      }
    }
    fragment.discountDialog?.differ?.submitList(list, null)
    // Only a non-null empty list shows emptyView; null hides it and sends no banner intent,
    // leaving the banner in its last state.
    with(fragment.binding!!){
      (emptyView as TextView).visibility = if(list != null && list.isEmpty()) View.VISIBLE else View.GONE
    }
  }
}
