/*
 * Immutable snapshot of the language screen; the defaults are empty lists, "en" selected, not
 * loading, and position 0.
 */
package app.language.viewmodel

import free.alquran.holyquran.view.language.Language

data class LanguagesUiState(
    val languages: List<Language> = emptyList(),
    val oldLanguages: List<Language> = emptyList(),
    val selectedLanguage: String = "en",
    val isLoading: Boolean = false,
    val currentSelectedPosition: Int = 0
)
