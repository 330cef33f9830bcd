package app.ui.scroll

import I0.A_2
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.events.ReaderOrientation
import app.reader.events.ReaderScrollState
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment

// Kind 0 updates a fast scroller's thumbs, kind 1 tracks the page shown in the reading fragment
class ReadingScrollListener(
    private val target: Any,
    private val kind: Int
) :
    RecyclerView.OnScrollListener() {


    /**
     * Only kind 0 reacts to movement, and kind 1 only to state changes, so each instance serves
     * exactly one role.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                val scroller = target as A_2
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val minimumRange = scroller.a
                val verticalRange = scroller.s.computeVerticalScrollRange()
                val height = scroller.r
                // A vertical thumb is needed only when content is taller than the view and the
                // view is at least the minimum range tall.
                scroller.t = verticalRange - height > 0 && height >= minimumRange
                val horizontalRange = scroller.s.computeHorizontalScrollRange()
                val width = scroller.q
                val needHorizontal = horizontalRange - width > 0 && width >= minimumRange
                scroller.u = needHorizontal
                val needVertical = scroller.t
                // With nothing to scroll, state is forced back to 0 unless it already is, so a
                // hidden scroller is not reset repeatedly.
                if (!needVertical && !needHorizontal) {
                    if (scroller.v != 0) {
                        scroller.l(0)
                    }
                } else {
                    if (needVertical) {
                        val h = height.toFloat()
                        // Thumb center scales the viewport's midpoint by view/content. Example:
                        // height 1000, range 4000, offset 1000 gives (500+1000)*1000/4000 = 375.
                        scroller.l = ((h / 2.0f + verticalOffset) * h / verticalRange).toInt()
                        // Thumb length is height*height/range in integer math, capped at height.
                        // Example: 1000*1000/4000 = 250.
                        scroller.k = Math.min(height, height * height / verticalRange)
                    }
                    if (scroller.u) {
                        val w = width.toFloat()
                        scroller.o = ((w / 2.0f + horizontalOffset) * w / horizontalRange).toInt()
                        scroller.n = Math.min(width, width * width / horizontalRange)
                    }
                    val state = scroller.v
                    // Only states 0 and 1 are moved to 1, so any other state is left untouched
                    // while scrolling.
                    if (state == 0 || state == 1) {
                        scroller.l(1)
                    }
                }
            }
        }
    }
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (kind) {
            1 -> {
                val fragment = target as CleanQuranReadingFragment
                Log.d("cvrrrr", "newState =$newState")
                Log.d("cvrrrr", "onConfigurationChanged state pos= $newState")
                // Dragging and settling send the same event; only idle reads the resting page.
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
                        val firstVisiblePosition =
                            (fragment.binding!!.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                                ?: RecyclerView.NO_POSITION
                        // NO_POSITION appears when the layout manager is not linear or nothing is
                        // laid out, and then the page data is left as it was.
                        if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                            fragment.setPageData(firstVisiblePosition)
                        }
                        // Sent on every idle state, even when no page position was found.
                        fragment.readerViewModel.onEvent(ReaderScrollState.INSTANCE)
                    }
                }
            }
        }
    }

}
