package bookmarkui

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.bookmark.ui.CancelDialogAction
import app.bookmark.ui.OpenReaderAction
import app.bookmark.ui.PlayButtonClicked
import app.bookmark.ui.ShowDeleteBookmarkDialog
import app.dialogs.AlertDialog2
import app.azan.EventLogger
import app.player.ui.AudioPlayerFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope

/** Carries out the bookmark screen's effects for as long as its view runs. */
class EffectCollector(
    private val fragment: CleanBookMarkFragment,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.bookmarkViewModel.effects.collect { effect ->
            when (effect) {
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
                        putInt("ARG_PLAY_POS", effect.position)
                    }
                }.show(fragment.childFragmentManager, "DialogFragmentPlayer")
                is ShowDeleteBookmarkDialog -> showDeleteDialog(effect)
            }
        }
    }

    /** Remove (slot 0) deletes the bookmark, Cancel (slot 1) only closes the dialog. */
    private fun showDeleteDialog(effect: ShowDeleteBookmarkDialog) {
        val context = fragment.context ?: return
        EventLogger.logEvent("bookmark_screen_remove_click", "bookmark_screen_remove_click")
        val dialog = AlertDialog2(
            FragmentComponentManager.createContextWrapper(context, fragment) as ViewComponentManager.FragmentContextWrapper
        )
        // AlertDialog2 shows messageText as the title and linkText as the message; titleText
        // labels the positive button and positiveText the negative one.
        dialog.messageText = context.getString(R.string.delete_bookmark)
        dialog.linkText = "${context.getString(R.string.delete_bookmark_msg)} '${effect.item.name}'?"
        dialog.showCheckbox = true
        dialog.titleText = context.getString(R.string.remove)
        dialog.positiveText = context.getString(R.string.cancel_)
        dialog.listeners[0] = DeleteConfirmAction(fragment.bookmarkViewModel, effect.item)
        dialog.listeners[1] = CancelDialogAction()
        fragment.bookmarkDialog = dialog
        dialog.show()
    }
}
