package app.azan

import android.view.View
import com.google.android.material.snackbar.Snackbar
import G.UpdateManager

/**
 * The update role of ActivityCallback (label 1), on its own: once the update is downloaded, a
 * snackbar on the view offers to restart into it.
 */
class UpdateDownloadedCallback(private val view: View?, private val updateManager: UpdateManager) : () -> Unit {
    override fun invoke() {
        // Without a view there is nothing to anchor the snackbar, so nothing is shown.
        if (view != null) {
            Snackbar.make(view, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
                .setAction("RESTART") { updateManager.completeUpdate() }
                .show()
        }
    }
}
