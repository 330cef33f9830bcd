/*
 * Handles the keyboard action of the search field. Text that is non-empty after trimming goes to
 * the query listener y. If y is null or returns false, the search closes and the field is cleared.
 * The listener always returns true, so the action counts as handled even when the text is blank.
 */
package app.searchview

import android.text.TextUtils
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.ferfalk.simplesearchview.SimpleSearchView

class SearchEditorActionListener(
    private val searchView: SimpleSearchView
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val text = (searchView.C.flow as EditText).text
        when {
            // Text made only of whitespace has a trimmed length of 0 and changes nothing.
            text != null && TextUtils.getTrimmedLength(text) > 0 -> {
                val y = searchView.y
                if (y == null || !y.onQueryTextSubmit(text.toString())) {
                    searchView.closeSearch(true)
                    // A is true only while the field is being cleared and is reset right after.
                    searchView.A = true
                    (searchView.C.flow as EditText).setText(null as CharSequence?)
                    searchView.A = false
                }
            }
        }
        return true
    }
}
