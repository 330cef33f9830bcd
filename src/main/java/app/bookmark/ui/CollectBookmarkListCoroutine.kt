package app.bookmark.ui

import android.view.View
import android.widget.TextView
import app.settings.BookmarkListEmpty
import app.settings.BookmarkListNotEmpty
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectBookmarkList(fragment: CleanBookMarkFragment){
  fragment.bookmarkViewModel.bookmarks.collectLatest { list ->
    if(list != null){
      if(list.isEmpty()){
        fragment.adViewModel.handleIntent(BookmarkListEmpty)
      } else{
        fragment.adViewModel.handleIntent(BookmarkListNotEmpty)
      }
    }
    // Skipped when the dialog or its differ is null.
    fragment.discountDialog?.differ?.submitList(list, null)
    with(fragment.binding!!){
      (emptyView as TextView).visibility = if(list != null && list.isEmpty()) View.VISIBLE else View.GONE
    }
  }
}
