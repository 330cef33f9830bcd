package app.usecase

/**
 * The files that name CheckShouldShowDotUseCase from app.usecase (such as HomeViewModel) get app.startup.SaudiaSetupTask.
 */
typealias CheckShouldShowDotUseCase = app.startup.SaudiaSetupTask
