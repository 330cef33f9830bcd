// The surah index search open/close role of NativeAdsManager (kind 19), on its own.
package nativeads

import com.ferfalk.simplesearchview.SimpleSearchView
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment

/**
 * While the surah index search bar is open the list sits close under it; when the bar closes,
 * the fragment brings its title and top bar back and resets the query.
 */
class SurahSearchViewListener(private val fragment: VelroZoFragment) : SimpleSearchView.SearchViewListener {
    override fun onSearchViewShown() {
        if (fragment._binding != null) fragment.setTopMargin(true)
    }

    override fun onSearchViewClosed() {
        if (fragment._binding != null) fragment.closeSearch()
    }

    override fun onSearchViewShownAnimation() {}

    override fun onSearchViewClosedAnimation() {}
}
