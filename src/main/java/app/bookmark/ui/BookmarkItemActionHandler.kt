/*
 * Turns a bookmark row callback of item and index into a bookmarkViewModel event chosen by type;
 * index is ignored.
 */
package app.bookmark.ui

import app.prayer.model.BookmarkListItem
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment

class BookmarkItemActionHandler (
  private val fragment: CleanBookMarkFragment,
  private val type:Int
): Function2<BookmarkListItem, Int, Unit> {

    override fun invoke(item: BookmarkListItem, index:Int){
      when(type){
        0 -> fragment.bookmarkViewModel.sendEvent(OpenReaderAction(item))
        1 ->{
          // The event carries velroZo minus one, so 7 is sent as 6.
          fragment.bookmarkViewModel.sendEvent(PlayButtonClicked(item.velroZo - 1))
        }
        else ->{
          fragment.bookmarkViewModel.sendEvent(DeleteBookmarkClick(item))
        }
      }
    }
}
