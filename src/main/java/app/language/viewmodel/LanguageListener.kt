package app.language.viewmodel

import free.alquran.holyquran.view.language.Language

/**
 * Told by the language list when a row other than the selected one is picked.
 */
interface LanguageListener {
    fun onLanguageSelected(language: Language)
}
