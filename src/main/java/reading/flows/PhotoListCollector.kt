/*
 * Pushes each new photo list into the page adapter, then returns to the saved page.
 */
package reading.flows

import android.util.Log
import app.pagedetails.PageDetailsState
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

internal class PhotoListCollector(
    private val fragment: CleanQuranReadingFragment
) {

    suspend operator fun invoke() {
        fragment.readerViewModel.photoList.collectLatest {
            fragment.pageAdapter?.let { adapter ->
                adapter.items = it
                Log.d("Quranpageadapter", "submitList $it")
                // The whole list is replaced and redrawn, with no per-item diff.
                adapter.notifyDataSetChanged()
            }
            // This runs even when there is no adapter. The position falls back to 0 when no
            // PageDetailsState is held.
            fragment.scrollToPosition((fragment.readerViewModel.pageDetailsHolder.state.value as? PageDetailsState)?.pos ?: 0)
        }
    }
}
