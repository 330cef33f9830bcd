/*
 * Turns a click on one of three bookmark-screen buttons into an event on the fragment's
 * bookmarkViewModel, after disabling the view for a second.
 */
package app.bookmark.ui

import android.view.View
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import views.ViewEnableRunnable
import bookmarkui.BookmarkScreenEvent

class BookmarkButtonClickListener (
  private val fragment: CleanBookMarkFragment,
  private val type:Int
): View.OnClickListener{
  override fun onClick(v:View){
    // Type 0 sends Back and 1 sends OpenPremium; every other value sends AddBookmark.
    when(type){
      0 -> {
        try {
          // Each branch applies the same debounce: the view is disabled now and a
          // ViewEnableRunnable is posted to it after 1000 ms.
          v.isEnabled = false
          v.postDelayed(ViewEnableRunnable(v, 1), 1000)
        } catch (e: Exception) {
          e.printStackTrace()
        }
        fragment.bookmarkViewModel.sendEvent(BookmarkScreenEvent.Back)
      }
        1 -> {
          try {
            v.isEnabled = false
            v.postDelayed(ViewEnableRunnable(v, 1), 1000)
          } catch (e: Exception) {
            e.printStackTrace()
          }
          fragment.bookmarkViewModel.sendEvent(BookmarkScreenEvent.OpenPremium)
        }

        else -> {
          try {
            v.isEnabled = false
            v.postDelayed(ViewEnableRunnable(v, 1), 1000)

          } catch (e: Exception) {
            e.printStackTrace()
          }
          fragment.bookmarkViewModel.sendEvent(BookmarkScreenEvent.AddBookmark)
        }

    }
  }
}
