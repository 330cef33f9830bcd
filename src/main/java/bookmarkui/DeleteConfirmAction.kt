package bookmarkui

import app.azan.EventLogger
import app.dialogs.AlertDialog2
import app.dialogs.DialogCallback
import app.prayer.model.BookmarkListItem
import bookmarks.BookmarksViewModel

/**
 * The delete confirmation's Remove button: removes [item], and with "don't show again" ticked
 * later deletes go without asking.
 */
class DeleteConfirmAction(
    private val viewModel: BookmarksViewModel,
    private val item: BookmarkListItem
) : DialogCallback {
    override fun onSelectionChanged(dialog: AlertDialog2, isChecked: Boolean) {
        EventLogger.logEvent("bookmark_screen_remove_dialog_remove", "bookmark_screen_remove_dialog_remove")
        viewModel.deleteBookmark(item, isChecked)
        dialog.dismiss()
    }
}
