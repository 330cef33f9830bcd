/*
 * Handles clicks on the fragment's top controls, with the action code picking the behaviour. Code
 * 0 closes the search view if it is open and otherwise sends a search toggle intent. Code 1 logs
 * and sends the reciter-card intent. Any other code opens the search view, hides the top bar, left
 * edge and top layout, and sends an empty query. Codes 0 and 1 disable the clicked view and post a
 * ViewEnableRunnable 1000 ms later.
 */
package app.velrozo

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.azan.EventLogger
import app.events.ReciterCardClickIntent
import app.events.SearchQueryIntent
import app.events.SearchToggleIntent
import app.viewtree.ViewEnableRunnable

import com.ferfalk.simplesearchview.SimpleSearchView

import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment

class VelroZoClickListener(
    private val action: Int,
    private val fragment: VelroZoFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Disable the view for a second to ignore repeated clicks
                try {
                    view.setEnabled(false)
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000L)
                } catch (e: Exception) {
                    // A failure in the disable step is only printed, so the click itself is still
                    // handled.
                    e.printStackTrace()
                }
                // Throws NullPointerException if the click arrives after the view binding has been
                // cleared.
                val binding = fragment.binding!!
                // When the search is open the click closes it; otherwise a toggle intent is sent.
                if ((binding.search as SimpleSearchView).isSearchOpen) {
                    fragment.closeSearch()
                } else {
                    fragment.surahViewModel.sendIntent(SearchToggleIntent)
                }
            }

            // Same one-second disable as code 0, followed by logging and then the intent.
            1 -> {
                try {
                    view.setEnabled(false)
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventLogger.logEvent("surah_index_reciter_card_click", "surah_index_reciter_card_click")
                fragment.surahViewModel.sendIntent(ReciterCardClickIntent)
            }

            else -> {
                // This branch has no click disabling, so repeated taps each reopen search and
                // resend the query.
                EventLogger.logEvent("surah_index_search_click", "surah_index_search_click")
                val binding = fragment.binding!!
                (binding.search as SimpleSearchView).showSearch(false)
                // The top bar is hidden before the intent is sent; the left edge and top layout
                // are hidden after it. All three use View.GONE (8).
                val topBar = binding.surahTopBar as LinearLayout
                topBar.setVisibility(8)
                fragment.surahViewModel.sendIntent(SearchQueryIntent(""))
                (binding.leftEdge as AppCompatTextView).setVisibility(8)
                (binding.clTop as ConstraintLayout).setVisibility(8)
            }
        }
    }

}
