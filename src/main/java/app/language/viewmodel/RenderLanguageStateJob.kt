package app.language.viewmodel

import bindings.LanguagesBinding
import free.alquran.holyquran.view.language.updated.LanguagesActivity

/**
 * Shows one UI state of the language screen: the language list (new row layout, viewType 0) with
 * the saved language ticked; the screen hears each pick through LanguageListener.
 */
internal class RenderLanguageStateJob(
    private val activity: LanguagesActivity,
    private val languageState: LanguagesBinding,
    private val uiState: LanguagesUiState
) {

    public final fun run() {
        languageState.recyclerView.adapter =
            LanguageViewModel(uiState.languages, uiState.selectedLanguage, activity, 0)
    }
}
