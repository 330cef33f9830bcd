/*
 * Opens the search view, passing true, when its menu item is tapped.
 */
package app.searchview

import android.view.MenuItem
import com.ferfalk.simplesearchview.SimpleSearchView

class SearchMenuItemClickListener(
    private val searchView: SimpleSearchView
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        searchView.showSearch(true)
        // Returning true marks the click as handled.
        return true
    }
}
