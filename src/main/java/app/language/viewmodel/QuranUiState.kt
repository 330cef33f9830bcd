package app.language.viewmodel

/**
 * The files that name QuranUiState from app.language.viewmodel (such as LanguageViewModel2) get app.language.viewmodel.LanguagesUiState.
 */
typealias QuranUiState = app.language.viewmodel.LanguagesUiState
