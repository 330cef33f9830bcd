/*
 * Turns each reader event from the view model into a UI action on the reading fragment, such as a
 * bookmark dialog, back navigation behind an interstitial, auto-scroll steps, page jumps,
 * snackbars and close. Several branches dereference binding with !!, so events handled after the
 * view is destroyed throw. Auto-scroll ticks share fragment.pendingScrollPosition with the
 * fragment to avoid repeated page-data updates. Events matching no branch are ignored.
 */
package reading.flows

import actions.AutoScrollTick
import actions.NavigateToPage
import actions.ReaderAction
import app.reader.events.StopAutoScroll
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import adloading.showInterstitial
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.bookmark.BookmarkDialogFragment
import app.quran.ui.DispatchFunction
import events.BookmarkAdded
import events.BookmarkDeleted
import app.bookmark2.ShowBookmarkDialog
import androidx.core.os.bundleOf
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import helpers.SnackbarHelper
import kotlinx.coroutines.flow.collectLatest
import app.util3.ActivityUtils

class ScreenOnCollector(private val fragment: CleanQuranReadingFragment) {
    /**
     * collectLatest would cancel an unfinished handler when a newer event arrives, but no branch
     * here suspends, so each handler runs to the end.
     */
    suspend fun collect() {
        fragment.readerViewModel.events.collectLatest { event ->
            when (event) {
                is ShowBookmarkDialog -> {

                    val dialog = BookmarkDialogFragment()
                    // Values go into the fragment arguments bundle, which Android restores if the
                    // dialog is recreated.
                    dialog.arguments = bundleOf(
                        "page" to event.data.page,
                        "surah" to event.data.surah,
                        "para" to event.data.para,
                        "image" to event.data.image
                    )

                    // The content callback dispatches back to this fragment, and the list callback
                    // does nothing.
                    dialog.contentBinding = DispatchFunction(fragment, 2)
                    dialog.listBinding    = { }

                    dialog.show(fragment.childFragmentManager, "Bookmark")
                }
                // Nothing happens unless the host is a BaseActivity. Two of the four callbacks pop
                // the back stack and the other two do nothing.
                ReaderAction.GO_BACK -> {
                    val activity = fragment.activity
                    if (activity is BaseActivity) {
                        showInterstitial(fragment.interAdsManager,
                            activity,
                            fragment.adPlacement,
                            {},
                            {
                                fragment.findNavController().popBackStack()
                            },
                            {},
                            {
                                fragment.findNavController().popBackStack()
                            })

                    }
                }

                is AutoScrollTick -> {

                    val recyclerView = fragment.binding!!.recyclerView
                    // This is null when the layout manager is not a LinearLayoutManager, and then
                    // the stop check below never matches.
                    val lastVisible = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()
                    // This value is read only for the log line.
                    val physicalPage = fragment.readerViewModel.dialogData.value?.physicalPage
                    Log.d("cvrrrr", "pos= $lastVisible, physical= $physicalPage")
                    // Stop auto-scroll once position 548 is completely visible
                    if (lastVisible==548) {

                        // No return follows, so this tick's scroll still runs after auto-scroll is
                        // stopped.
                        fragment.binding!!.playButton.setImageResource(R.drawable.play_icon)
                        fragment.readerViewModel.onEvent(StopAutoScroll.INSTANCE)
                    }
        val rv: RecyclerView = fragment.binding!!.recyclerView
        rv.scrollBy(0, event.dy)

        // Only update page data when the first visible item actually changes during scroll
        val firstVisible = (rv.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        // For example, with pending at 10 and the first visible item now 11, pending becomes 11
        // and setPageData(11) runs. The next tick, still at 11, skips the update. NO_POSITION is
        // skipped too.
        if (firstVisible != fragment.pendingScrollPosition && firstVisible != RecyclerView.NO_POSITION) {
            fragment.pendingScrollPosition = firstVisible
            fragment.setPageData(firstVisible)
        }
        Log.d("cvrrrr", "pageDetails scrollBy=${event.dy}")
    }

                is NavigateToPage -> {
                    fragment.scrollToPosition(event.position)
                }

                is BookmarkAdded -> {

                    // The message is the bookmarked text, a colon, the page label, the page number
                    // and a trailing space, so page 5 ends in "5 ".
                    SnackbarHelper.showSnackbar(fragment.binding!!.root,
                        fragment.getString(R.string.successfuly_bookmarked) + ": " + fragment.getString(R.string.page) + " " + event.page + " "
                    ) { }

                    fragment.setBookmarkIcon(true)
                }
            is BookmarkDeleted -> {

                    fragment.binding!!.root?.let { root ->
                        SnackbarHelper.showSnackbar(root,
                            fragment.getString(R.string.bookmark_deleted) + ": " + fragment.getString(R.string.page) + " " + event.page + " "
                        ) { }
                    }
                    fragment.setBookmarkIcon(false)
                }

                // Unlike GO_BACK, this pops at once, with no interstitial and no activity check.
                ReaderAction.CLOSE -> fragment.findNavController().popBackStack()
            }
        }
    }
}
