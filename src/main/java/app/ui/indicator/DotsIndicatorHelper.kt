package app.ui.indicator

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * View helpers used before a screen's own dialogs or pages take over.
 */
open class DotsIndicatorHelper {
    companion object {
        /** Closes the soft keyboard [root]'s window may show, so a dialog opened next is not covered. */
        @JvmStatic
        fun prepare(root: View) {
            val imm = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(root.windowToken, 0)
        }

        /** The same close of the keyboard, under the name the screens that open a sheet call. */
        @JvmStatic
        fun hideKeyboard(root: View) = prepare(root)
    }
}
