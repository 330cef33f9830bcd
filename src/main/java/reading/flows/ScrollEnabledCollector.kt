/*
 * Switches the page list between a vertical and a horizontal linear layout whenever the
 * scroll-mode flow emits, then returns to the saved page. A fresh layout manager drops the old
 * scroll state, which is why the position is restored afterwards.
 */
package reading.flows

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pagedetails.PageDetailsState
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

internal class ScrollEnabledCollector(
    private val fragment: CleanQuranReadingFragment
) {

    suspend operator fun invoke() {
        fragment.readerViewModel.scrollEnabledFlow.collectLatest { verticalScrollEnabled ->
            if (verticalScrollEnabled == true) {
                fragment.binding!!.recycler.apply {
                    layoutManager = LinearLayoutManager(
                        fragment.context,
                        RecyclerView.VERTICAL,
                        false
                    )
                }
            } else {
                fragment.binding!!.recycler.apply {
                    layoutManager = LinearLayoutManager(
                        fragment.context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                }
            }
            // Falls back to page 0 when no PageDetailsState is held.
            val pos = (fragment.readerViewModel.pageDetailsHolder.state.value as? PageDetailsState)?.pos ?: 0
            fragment.scrollToPosition(pos)
            Log.d("cvrrr", "verticalScrollEnabled = $verticalScrollEnabled")
        }
    }
}
