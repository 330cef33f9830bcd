/*
 * Turns clicks on surah and bookmark rows into view-model intents on the owning fragment, using
 * the action code fixed at construction to choose the branch. Codes 0 to 2 expect a SurahUiModel
 * plus an Int position and send read, audio or open-player events; codes 0 and 1 log an analytics
 * event first. Code 3 expects a BookmarkItem and only toggles it. Any other code also expects a
 * BookmarkItem, but first shows a snackbar on the fragment's root layout. Arguments of the wrong
 * type fail at the casts with ClassCastException.
 */
package app.velrozo

import androidx.constraintlayout.widget.ConstraintLayout

import app.azan.EventLogger
import app.events.AudioButtonClickedEvent
import app.events.OpenPlayerEvent
import app.events.ReadButtonClickedEvent
import app.events.ToggleBookmarkEvent
import app.model.BookmarkItem
import app.settings.AdLambda
import app.surah2.SurahUiModel
import app.ui.helpers.SnackbarHelper

import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment

/**
 * One instance serves one kind of row action, so each callback wired into the adapter needs its
 * own listener with its own code; the fragment supplies both the view model and the binding.
 */
class SurahItemActionListener(
    private val action: Int,
    private val fragment: VelroZoFragment,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (action) {
            0 -> {
                // The adapter must pass the item first and a boxed Int position second; any other
                // pairing throws here before anything is logged or sent.
                val item = p1 as SurahUiModel
                val position = p2 as Int
                EventLogger.logEvent("surah_index_read_icon_click", "surah_index_read_icon_click")
                fragment.surahViewModel.sendIntent(ReadButtonClickedEvent(item, position))
            }

            1 -> {
                val item = p1 as SurahUiModel
                val position = p2 as Int
                EventLogger.logEvent("surah_index_play_icon_click", "surah_index_play_icon_click")
                fragment.surahViewModel.sendIntent(AudioButtonClickedEvent(item, position))
            }

            2 -> {
                val item = p1 as SurahUiModel
                val position = p2 as Int
                fragment.surahViewModel.sendIntent(OpenPlayerEvent(item, position))
            }

            3 -> {
                val item = p1 as BookmarkItem
                // The result is thrown away: the cast only checks that the second argument is an
                // Int and throws if it is not.
                p2 as Int
                fragment.surahViewModel.sendIntent(ToggleBookmarkEvent(item))
            }

            else -> {
                val item = p1 as BookmarkItem
                p2 as Int
                // The flag is read before the toggle intent goes out, so it holds the state before
                // toggling: true means the bookmark is being removed, which picks the "deleted"
                // message.
                val isFavorite = item.isFavorite
                val text = item.text
                if (isFavorite) {
                    // Throws NullPointerException if the callback fires after the fragment's view
                    // binding has been cleared.
                    val binding = fragment.binding!!
                    val root = binding.root as ConstraintLayout
                    SnackbarHelper.show(
                        root,
                        "${fragment.getString(R.string.bookmark_deleted)}: $text ",
                        AdLambda(29),
                    )
                } else {
                    val binding = fragment.binding!!
                    val root = binding.root as ConstraintLayout
                    SnackbarHelper.show(
                        root,
                        "${fragment.getString(R.string.successfuly_bookmarked)}: $text ",
                        ActionCallback(0),
                    )
                }
                // Sent in both branches, and only after the snackbar has been shown.
                fragment.surahViewModel.sendIntent(ToggleBookmarkEvent(item))
            }
        }
    }

}
