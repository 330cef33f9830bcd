// The juz index query role of NativeAdsManager (kind 3), on its own.
package nativeads

import com.ferfalk.simplesearchview.SimpleSearchView
import free.alquran.holyquran.architecture.presentation.features.lanrato.CleanLanraToFragment
import lanrato.presentation.UpdateSearchQuery

/**
 * Sends every change of the juz index search text to the view model, which filters the list;
 * clearing the text shows the full list again.
 */
class SearchQueryListener(private val fragment: CleanLanraToFragment) : SimpleSearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        fragment.hideKeyboard()
        fragment.lanraToViewModel.onEvent(UpdateSearchQuery(query))
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        fragment.lanraToViewModel.onEvent(UpdateSearchQuery(newText))
        return true
    }

    override fun onQueryTextCleared(): Boolean {
        fragment.lanraToViewModel.onEvent(UpdateSearchQuery(null))
        return true
    }
}
