/*
 * Hides the keyboard from the pending field when the IME search action fires, and consumes that
 * action.
 */
package app.dialogs

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** TextView.OnEditorActionListener — hides keyboard on search key. */
internal class SearchEditorListener(private val f: CityPickerFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val fragment: CityPickerFragment = f
            fragment.context?.let { context ->
                fragment.hideKeyboard(context, fragment.binding!!.pending)
            }
            // Returning true marks the search action as handled; other actions return false so
            // default handling runs.
            return true
        }
        return false
    }
}
