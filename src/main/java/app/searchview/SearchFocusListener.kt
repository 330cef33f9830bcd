/*
 * A ViewModelFactoryWrapper whose bindView reads the search view's z field. The mode is checked,
 * but both branches do the same read.
 */
package app.searchview

import android.view.View
import app.util5.ViewModelFactoryWrapper
import com.ferfalk.simplesearchview.SimpleSearchView

class SearchFocusListener(
    private val searchView: SimpleSearchView,
    private val mode: Int
) : ViewModelFactoryWrapper() {
    override fun bindView(view: View) {
        // The listener is only read here; nothing is notified.
        when (mode) {
            0 -> {
                val seekEvent = searchView.z
            }
            else -> {
                val seekEvent = searchView.z
            }
        }
    }
}
