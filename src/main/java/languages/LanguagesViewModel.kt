package languages

/**
 * The files that name LanguagesViewModel from languages (such as LanguagesActivity) get app.language.viewmodel.LanguageViewModel2.
 */
typealias LanguagesViewModel = app.language.viewmodel.LanguageViewModel2
