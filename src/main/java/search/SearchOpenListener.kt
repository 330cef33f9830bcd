// The juz index search open/close role of FragmentBinding (kind 2), on its own.
package search

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ferfalk.simplesearchview.SimpleSearchView
import free.alquran.holyquran.architecture.presentation.features.lanrato.CleanLanraToFragment

/**
 * Hides the juz index title while the search bar is open and, when it closes, brings the title
 * back and resets the query through the fragment.
 */
class SearchOpenListener(private val fragment: CleanLanraToFragment) : SimpleSearchView.SearchViewListener {
    override fun onSearchViewShown() {
        (fragment.binding?.pending as? AppCompatTextView)?.visibility = View.GONE
    }

    override fun onSearchViewClosed() {
        if (fragment.binding != null) fragment.closeSearch()
    }

    override fun onSearchViewShownAnimation() {}

    override fun onSearchViewClosedAnimation() {}
}
