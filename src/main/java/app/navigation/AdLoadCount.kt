package app.navigation

/**
 * The files that name AdLoadCount from app.navigation (such as DateNavigationUseCase) get app.navigation.DateDirection.
 */
typealias AdLoadCount = app.navigation.DateDirection
