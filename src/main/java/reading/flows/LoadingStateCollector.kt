/*
 * Shows the vertical progress bar while the player view model reports loading and hides it
 * otherwise.
 */
package reading.flows

import android.view.View
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

internal class LoadingStateCollector(
    private val fragment: CleanQuranReadingFragment
) {

    suspend operator fun invoke() {
        fragment.playerViewModel.loading.collectLatest {
            fragment._binding!!.llVertical.progressBar.apply {
                // GONE rather than INVISIBLE, so the hidden bar frees its layout space.
                this?.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }
}
