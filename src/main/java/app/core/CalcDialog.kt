package app.core

/**
 * The files that name CalcDialog from app.core (such as HomeViewModel) get app.core.CheckShouldShowPermissionsUseCase.
 */
typealias CalcDialog = app.core.CheckShouldShowPermissionsUseCase
