/*
 * Handles the search key in the location dialog. When the fragment still has a context, it hides
 * the keyboard for the pending field and reports the action as consumed; other actions return
 * false so default handling runs.
 */
package app.boarding

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import free.alquran.holyquran.databinding.ChooseLocationDialogBinding

class LocationSearchActionListener(
    private val fragment: LocationFragment,
    private val binding: ChooseLocationDialogBinding
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.context?.let { fragment.hideKeyboard(it, binding.pending) }
            return true
        }
        return false
    }
}
