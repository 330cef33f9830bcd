package app.usecase

/**
 * The files that import GetDateInfoUseCase from app.usecase (such as HomeViewModel) get app.startup.GetDateInfoUseCase.
 */
typealias GetDateInfoUseCase = app.startup.GetDateInfoUseCase
