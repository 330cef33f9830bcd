// The click-action role of ActionClickListener (kind 20), on its own.
package app.settings

import android.view.View

/**
 * Runs [onClick] for a click with the view disabled, so a second tap during the call is ignored;
 * the view is enabled again 400 ms after the call returns.
 */
class OnClickAction(private val onClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Disabling comes before invoking so a second tap during the call is ignored;
        // re-enabling waits 400 ms after it returns.
        view!!.isEnabled = false
        onClick.invoke(view)
        view.postDelayed({ view.isEnabled = true }, 400L)
    }
}
