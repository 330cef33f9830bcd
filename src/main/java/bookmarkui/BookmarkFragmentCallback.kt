package bookmarkui

import androidx.activity.OnBackPressedCallback
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment

/**
 * The bookmark screen's back presses. Kind 0 closes the bookmark dialog when one is up and
 * otherwise passes the press on; kind 1 leaves the screen like the toolbar's back arrow.
 */
class BookmarkFragmentCallback(
    private val fragment: CleanBookMarkFragment,
    private val kind: Int
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val dialog = fragment.bookmarkDialog
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                } else {
                    isEnabled = false
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
            else -> fragment.bookmarkViewModel.sendEvent(BookmarkScreenEvent.Back)
        }
    }
}
