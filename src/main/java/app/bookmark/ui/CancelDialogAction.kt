/*
 * Logs the remove-dialog cancel event and then dismisses the dialog; any exception from either
 * step is printed, not rethrown.
 */
package app.bookmark.ui

import app.azan.EventLogger
import app.dialogs.AlertDialog2
import app.dialogs.DialogCallback

class CancelDialogAction : BookmarkDialogListener, DialogCallback {
    /**
     * The positive flag is never read, so both buttons take the same path.
     */
    override fun onSelectionChanged(dialog: AlertDialog2, positive: Boolean) = try {
        EventLogger.logEvent("bookmark_screen_remove_dialog_cancel", "bookmark_screen_remove_dialog_cancel")
        dialog.dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    companion object {
        @JvmField val INSTANCE: CancelDialogAction = CancelDialogAction()

        @JvmField val ALT_INSTANCE: CancelDialogAction = CancelDialogAction()
    }
}
