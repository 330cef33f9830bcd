package app.ui.event

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.azan.EventLogger
import app.bookmark.ui.CancelDialogAction
import app.bookmark.ui.OpenReaderAction
import app.bookmark.ui.PlayButtonClicked
import app.bookmark.ui.ShowDeleteBookmarkDialog
import app.dialogs.AlertDialog2
import app.player.ui.AudioPlayerFragment
import app.premium.RamadanCalendarFragment
import bookmarkui.BookmarkScreenEvent
import bookmarkui.DeleteConfirmAction
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.flow.FlowCollector
import models.CalenderModel

/**
 * Hands each value of a flow to the screen [owner]; [kind] names the screen. Kind 2: an event of the
 * bookmarks screen, carried out. Kind 3: a day of the Ramadan calendar, added below the days
 * already shown.
 */
class UiEventCollector(private val owner: Any, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> bookmarkEvent(owner as CleanBookMarkFragment, value)
            3 -> {
                val calendar = (owner as RamadanCalendarFragment).calendarController!!
                calendar.dates.add(value as CalenderModel)
                calendar.notifyItemInserted(calendar.dates.size - 1)
            }
        }
    }

    private fun bookmarkEvent(fragment: CleanBookMarkFragment, event: Any?) {
        when (event) {
            BookmarkScreenEvent.Back -> fragment.findNavController().navigateUp()
            BookmarkScreenEvent.OpenPremium ->
                (fragment.activity as? BaseActivity)?.showPremiumDialog("bookmark")
            BookmarkScreenEvent.AddBookmark ->
                fragment.findNavController().navigate(R.id.action_goto_quran_fragment)
            // The view model has made the bookmark's page the reader's resume page. Only
            // from the bookmarks destination, so a repeated tap doesn't navigate twice.
            is OpenReaderAction -> {
                EventLogger.logEvent("bookmark_screen_move_read", "bookmark_screen_move_read")
                val navController = fragment.findNavController()
                if (navController.currentDestination?.id == R.id.BookmarkFragment) {
                    navController.navigate(R.id.action_goto_quran_fragment, null)
                }
            }
            // A surah bookmark's play button: the player sheet starts that surah.
            is PlayButtonClicked -> AudioPlayerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("ARG_IS_FROM_PLAY_BUTTON", true)
                    putInt("ARG_PLAY_POS", event.position)
                }
            }.show(fragment.childFragmentManager, "DialogFragmentPlayer")
            is ShowDeleteBookmarkDialog -> showDeleteDialog(fragment, event)
        }
    }

    /** Remove (slot 0) deletes the bookmark, Cancel (slot 1) only closes the dialog. */
    private fun showDeleteDialog(fragment: CleanBookMarkFragment, event: ShowDeleteBookmarkDialog) {
        val context = fragment.context ?: return
        EventLogger.logEvent("bookmark_screen_remove_click", "bookmark_screen_remove_click")
        val dialog = AlertDialog2(
            FragmentComponentManager.createContextWrapper(context, fragment) as ViewComponentManager.FragmentContextWrapper
        )
        // AlertDialog2 shows messageText as the title and linkText as the message; titleText
        // labels the positive button and positiveText the negative one.
        dialog.messageText = context.getString(R.string.delete_bookmark)
        dialog.linkText = "${context.getString(R.string.delete_bookmark_msg)} '${event.item.name}'?"
        dialog.showCheckbox = true
        dialog.titleText = context.getString(R.string.remove)
        dialog.positiveText = context.getString(R.string.cancel_)
        dialog.listeners[0] = DeleteConfirmAction(fragment.bookmarkViewModel, event.item)
        dialog.listeners[1] = CancelDialogAction()
        fragment.bookmarkDialog = dialog
        dialog.show()
    }
}
