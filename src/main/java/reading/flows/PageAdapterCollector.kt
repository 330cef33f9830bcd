/*
 * Applies each non-null adapter config from the reader view model to the page list. It sets page
 * snapping by scroll mode, clears the padding and later recomputes it, hands the config to the
 * adapter, and scrolls back to the saved page. Any exception is logged and not rethrown, so
 * collection goes on.
 */
package reading.flows

import android.util.Log
import app.pagedetails.PageDetailsState
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

internal class PageAdapterCollector(
    private val fragment: CleanQuranReadingFragment
) {

    suspend operator fun invoke() {
        fragment.readerViewModel.adapterConfigState.collectLatest { event ->
            if (event == null) return@collectLatest
            val config = event
            try {
                fragment.binding?.let { bindingValue ->
                    val recycler = bindingValue.recycler
                    val scrollEnabled = fragment.readerViewModel.scrollEnabledState.value
                    // Snapping is detached in continuous scroll mode and attached otherwise, so
                    // pages lock one at a time only when scrolling is off.
                    if (scrollEnabled) fragment.pageHelper?.attachToRecyclerView(null) else fragment.pageHelper?.attachToRecyclerView(recycler)
                    recycler.setPadding(0, 0, 0, 0)
                    // Posted so the padding is computed on a later main-thread pass, starting from
                    // the zeroed padding set just above.
                    recycler.post { fragment.updatePageViewPadding(config, recycler) }
                    Log.d("cvrrrr", "update adapter config= $config, value= ${fragment.readerViewModel.pageDetailsHolder.state.value}")
                    fragment.pageAdapter?.updateConfig(config)
                    val savedValue = (fragment.readerViewModel.pageDetailsHolder.state.value as? PageDetailsState)?.pos ?: 0
                    Log.d("cvrrrr", "update adapter config newpos   $savedValue")
                    // A missing or non-PageDetailsState value falls back to position 0.
                    fragment.scrollToPosition((fragment.readerViewModel.pageDetailsHolder.state.value as? PageDetailsState)?.pos ?: 0)
                }
            } catch (e:Exception){
                Log.e("cvrrrr", "failed to apply adapter config= $config", e)
            }
        }
    }
}
