/*
 * Reacts to scroll state changes of the reading RecyclerView. Dragging and settling both send
 * ReaderOrientation to the reader view model. When scrolling stops, the page data is refreshed
 * from the first visible item, and then ReaderScrollState is sent.
 */
package app.ui.scroll

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.events.ReaderOrientation
import app.reader.events.ReaderScrollState
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment

// Kind 1 tracks the page shown in the reading fragment
class ReadingScrollListener(
    private val target: Any,
    private val kind: Int
) :
    RecyclerView.OnScrollListener() {


    // Kind 0 was the scroll listener of RecyclerView's own fast scroller (androidx FastScroller,
    // which registers it itself); only kind 1 is built by the app.
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Any kind other than 1 ignores every state change.
        when (kind) {
            1 -> {
                val fragment = target as CleanQuranReadingFragment
                Log.d("cvrrrr", "newState =$newState")
                Log.d("cvrrrr", "onConfigurationChanged state pos= $newState")
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        fragment.readerViewModel.onEvent(
                            ReaderOrientation.INSTANCE
                        )
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        fragment.readerViewModel.onEvent(
                            ReaderOrientation.INSTANCE
                        )
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Falls back to NO_POSITION when the layout manager is not a
                        // LinearLayoutManager or no item is visible, so setPageData is skipped.
                        // _binding!! throws if the binding is null.
                        val firstVisiblePosition =
                            (fragment._binding!!.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                                ?: RecyclerView.NO_POSITION
                        if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                            fragment.setPageData(firstVisiblePosition)
                        }
                        // Sent on every idle state, even when no position was found.
                        fragment.readerViewModel.onEvent(ReaderScrollState.INSTANCE)
                    }
                }
            }
        }
    }

}
