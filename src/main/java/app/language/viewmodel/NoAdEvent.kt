package app.language.viewmodel

/**
 * The files that name NoAdEvent from app.language.viewmodel (such as NavigateOnEventJob) get app.language.viewmodel.FirstLanguageNotSet.
 */
typealias NoAdEvent = app.language.viewmodel.FirstLanguageNotSet
