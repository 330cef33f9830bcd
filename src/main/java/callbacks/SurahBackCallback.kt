// The surah index back-press role of BackPressCallback (kind 6), on its own.
package callbacks

import androidx.activity.OnBackPressedCallback
import com.ferfalk.simplesearchview.SimpleSearchView
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment

/**
 * Back on the surah index: an open search is closed first; otherwise this callback steps aside
 * and the back press goes on to the activity.
 */
class SurahBackCallback(private val fragment: VelroZoFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val searchView = fragment._binding?.search as? SimpleSearchView
        if (searchView != null && searchView.isSearchOpen) {
            fragment.closeSearch()
            return
        }
        isEnabled = false
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
