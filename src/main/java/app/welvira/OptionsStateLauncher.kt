/*
 * Collects the view model's options state flow and redraws the fragment's controls through
 * WelviRaUiUpdater for every emitted state.
 */
package app.welvira

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class OptionsStateLauncher(
    private val fragment: WelviRaFragment
) {
    suspend fun CoroutineScope.launch() {
        fragment.viewModel.optionsState.collectLatest { optionsState ->
            WelviRaUiUpdater(optionsState, fragment).update()
        }
    }
}
