// The surah index query role of QueryTextListener (kind 21), on its own.
package search

import app.events.SearchQueryChangedEvent
import com.ferfalk.simplesearchview.SimpleSearchView
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment

/**
 * Sends every change of the surah index search text to the view model, which filters the list;
 * clearing the text shows the full list again.
 */
class SurahQueryListener(private val fragment: VelroZoFragment) : SimpleSearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        fragment.hideKeyboard()
        fragment.surahViewModel.onEvent(SearchQueryChangedEvent(query))
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        fragment.surahViewModel.onEvent(SearchQueryChangedEvent(newText))
        return true
    }

    override fun onQueryTextCleared(): Boolean {
        fragment.surahViewModel.onEvent(SearchQueryChangedEvent(null))
        return true
    }
}
