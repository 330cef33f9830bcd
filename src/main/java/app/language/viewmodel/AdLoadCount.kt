package app.language.viewmodel

/**
 * The files that name AdLoadCount from app.language.viewmodel (such as LanguageViewModel2) get app.language.viewmodel.LanguageRepositoryHolder.
 */
typealias AdLoadCount = app.language.viewmodel.LanguageRepositoryHolder
