/*
 * Mirrors the view model's auto-scroll flag onto the speed control, which is visible while
 * auto-scroll is enabled and removed otherwise.
 */
package reading.flows

import android.util.Log
import android.view.View
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

class TranslationCollector(private val fragment: CleanQuranReadingFragment) {
    suspend fun collect() {
        fragment.readerViewModel.autoScrollEnabled.collectLatest { enabled ->
            Log.d("cvrrr","autoScrollEnabled = $enabled")
            // GONE rather than INVISIBLE frees the control's layout space. binding!! throws if the
            // view is destroyed.
            fragment.binding!!.autoScrollSpeedLL.setVisibility( if (enabled) View.VISIBLE else View.GONE)

        }
    }
}
