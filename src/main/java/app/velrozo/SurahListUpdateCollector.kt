/*
 * Applies each emitted surah list to the fragment's listAdapter and then has the fragment scroll
 * to a surah; it also sets the empty-list text and the spinner. A null emission shows only the
 * progress bar and leaves the list untouched.
 */
package app.velrozo

import android.widget.ProgressBar
import android.widget.TextView

import app.surah2.SurahUiModel

import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment

class SurahListUpdateCollector(
    private val fragment: VelroZoFragment,
) : suspend (List<SurahUiModel>?) -> Unit {

    override suspend fun invoke(surahs: List<SurahUiModel>?) {
        val gone = 8
        if (surahs != null) {
            val adapter = fragment.listAdapter
            if (adapter != null) {
                // Passed as the commit callback of submitList, so the scroll runs only after the
                // adapter has applied the new list.
                val callback = Runnable { fragment.scrollToSurah() }
                // Reset the list first when its size changed
                if (adapter.currentList.size != surahs.size) {
                    // Clearing with null makes the next submit insert every item instead of
                    // diffing against the old list, for example when going from 114 rows to 3
                    // search results.
                    adapter.submitList(null, null)
                }
                adapter.submitList(surahs, callback)
            }
            // The empty-list text is still updated when the adapter is null.
            if (surahs.isEmpty()) {
                (fragment._binding!!.txtNoitem as TextView).setVisibility(0)
            } else {
                (fragment._binding!!.txtNoitem as TextView).setVisibility(gone)
            }
        }
        val progressSurah = fragment._binding!!.progressSurah as ProgressBar
        // Null shows the spinner (View.VISIBLE, 0); any non-null list hides it (View.GONE, 8).
        progressSurah.setVisibility(if (surahs == null) 0 else gone)
    }

}
