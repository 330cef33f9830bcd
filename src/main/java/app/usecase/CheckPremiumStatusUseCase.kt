package app.usecase

/**
 * The files that import CheckPremiumStatusUseCase from app.usecase (such as HomeViewModel) get app.startup.CheckPremiumStatusUseCase.
 */
typealias CheckPremiumStatusUseCase = app.startup.CheckPremiumStatusUseCase
