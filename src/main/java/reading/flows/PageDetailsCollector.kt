/*
 * Refreshes the reader header each time the page details change: juz label, surah name, page
 * number, bookmark icon and bookmark button visibility, plus the fragment's FAB visibility. Null
 * states are ignored. Reaching the last page also stops auto scroll.
 */
package reading.flows

import android.util.Log
import android.view.View
import app.pagedetails.PageDetailsState
import app.reader.events.StopAutoScroll
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Single Responsibility: Handle page details state changes.
 */
class PageDetailsCollector(
    private val fragment: CleanQuranReadingFragment
) : FlowCollector<PageDetailsState?> {

    override suspend fun emit(pageDetails: PageDetailsState?) {
        pageDetails?.let { details ->
            Log.d("cvrrrr", "page changed state = " + pageDetails)
            Log.d("cvrrrr", "pageDetails =" + pageDetails)
            fragment.apply {
                // Every binding access here uses !!, so this must run only while the view exists.
                // For juz 3, the label is the juz_ string, a space, then 3.
                _binding!!.txtJuzz.text = getString(R.string.juz_) + " " + details.juzNumber
                updateFabVisibility()
                setBookmarkIcon(details.isBookmarked)
                _binding!!.txtSurahname.text = details.surahArabicName
                _binding!!.txtPage.text = "Page ${details.physicalPage}"

                // On the last page auto scroll is stopped and the icon is reset to play, so it no
                // longer shows pause.
                if (details.isLastPage) {
                    _binding!!.playPause.setImageResource(R.drawable.play_icon)
                    readerViewModel.onEvent(StopAutoScroll.INSTANCE)
                }

                // Visibility comes from isBookmarkVisible, which is separate from the isBookmarked
                // value passed to setBookmarkIcon above.
                _binding!!.bookmarkButton.visibility =
                    if (details.isBookmarkVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
