// The juz index back-press role of BackPressCallback (kind 2), on its own.
package callbacks

import androidx.activity.OnBackPressedCallback
import com.ferfalk.simplesearchview.SimpleSearchView
import free.alquran.holyquran.architecture.presentation.features.lanrato.CleanLanraToFragment

/**
 * Back on the juz index: an open search is closed first; otherwise this callback steps aside
 * (the fragment enables it again on resume) and the back press goes on to the activity.
 */
class BackCallback(private val fragment: CleanLanraToFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val searchView = fragment.binding?.mapHolder as? SimpleSearchView
        if (searchView != null && searchView.isSearchOpen) {
            fragment.closeSearch()
            return
        }
        isEnabled = false
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
