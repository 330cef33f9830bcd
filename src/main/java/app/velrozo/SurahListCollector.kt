/*
 * Applies each emitted list of bookmark items to the fragment's adapter, the empty-list message
 * and the progress bar. A null emission means the data is still loading: the list and the message
 * are left as they are, and only the spinner is shown.
 */
package app.velrozo

import android.widget.ProgressBar
import android.widget.TextView

import app.model.BookmarkItem

import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment

class SurahListCollector(
    private val fragment: VelroZoFragment,
) : suspend (List<BookmarkItem>?) -> Unit {

    override suspend fun invoke(surahs: List<BookmarkItem>?) {
        // 8 is View.GONE; the 0 used below is View.VISIBLE.
        val gone = 8
        if (surahs != null) {
            // With no adapter the list is skipped, but the visibility updates below still run.
            fragment.surahAdapter?.submitList(surahs, null)
            if (surahs.isEmpty()) {
                (fragment._binding!!.txtNoitem as TextView).setVisibility(0)
            } else {
                (fragment._binding!!.txtNoitem as TextView).setVisibility(gone)
            }
        }
        val progressSurah = fragment._binding!!.progressSurah as ProgressBar
        // For example, emptyList() shows the no-items text and hides the spinner, while null shows
        // the spinner.
        progressSurah.setVisibility(if (surahs == null) 0 else gone)
    }

}
