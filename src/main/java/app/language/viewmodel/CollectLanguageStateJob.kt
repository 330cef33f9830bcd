/*
 * Collects the view model's UI state with collectLatest and renders each state through
 * RenderLanguageStateJob with the given PaywallConfig. A render still running is cancelled when a
 * newer state arrives.
 */
package app.language.viewmodel

import bindings.LanguagesBinding
import free.alquran.holyquran.view.language.updated.LanguagesActivity
import kotlinx.coroutines.flow.collectLatest
import app.navigation.PaywallConfig

internal class CollectLanguageStateJob(
    private val activity: LanguagesActivity,
    private val languageState: PaywallConfig
) {

    // Collects the UI state flow and renders each state
    public final suspend fun run() {
        activity.viewModel.uiState.collectLatest { uiState ->
            RenderLanguageStateJob(activity, languageState, uiState).run()
        }
    }
}
