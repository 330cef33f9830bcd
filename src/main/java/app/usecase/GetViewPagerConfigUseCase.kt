package app.usecase

/**
 * The files that import GetViewPagerConfigUseCase from app.usecase (such as HomeViewModel) get app.startup.GetViewPagerConfigUseCase.
 */
typealias GetViewPagerConfigUseCase = app.startup.GetViewPagerConfigUseCase
