package app.ui.helpers

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Short confirmations shown at the bottom of a screen.
 */
object SnackbarHelper {

    /**
     * Shows [text] under [view]'s window for a short while; [onDismissed] runs once it is gone.
     */
    fun showSnackbar(view: View, text: String, onDismissed: () -> Any?) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT)
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    onDismissed()
                }
            })
            .show()
    }

    /** The same snackbar, under the name the surah list's bookmark toggle calls. */
    fun show(view: View, text: String, onDismissed: () -> Any?) = showSnackbar(view, text, onDismissed)
}
