/*
 * Routes focus changes by kind to one of three targets, casting target to d_2, j or Z0_2. A target
 * of another type for that kind throws ClassCastException.
 */
package app.ui.search

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.bookmark.data.Z0_2
import app.ui.search.d_2
import app.ui.search.j

class SearchFocusListener(@JvmField val target: Any, @JvmField val kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // kind 0 ignores hasFocus and passes u() to t.
                val delegate = target as d_2
                delegate.t(delegate.u())
            }
            1 -> {
                val delegate = target as j
                // l is stored before q() runs. On focus loss, t(false) is also called and m is
                // cleared.
                delegate.l = hasFocus
                delegate.q()
                if (!hasFocus) {
                    delegate.t(false)
                    delegate.m = false
                }
            }
            else -> {
                val binding = target as Z0_2
                // Show the keyboard once the search field gains focus
                if (hasFocus) {
                    val searchEditText: View = binding.f as EditText
                    // The keyboard is requested through the input_method system service, and
                    // nothing happens if that service is null.
                    searchEditText.requestFocus()
                    (searchEditText.context.getSystemService("input_method") as InputMethodManager?)?.showSoftInput(
                        searchEditText,
                        2
                    )
                }
            }
        }
    }
}
