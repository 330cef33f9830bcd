package app.usecase

/**
 * The files that name NavigateToQuranUseCase from app.usecase (such as HomeViewModel) get app.startup.DataLoadTask.
 */
typealias NavigateToQuranUseCase = app.startup.DataLoadTask
