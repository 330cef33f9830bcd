package app.navigation

/**
 * Which way DateNavigationUseCase moves the shown day: one day forward or one day back.
 */
enum class DateDirection {
    NEXT,
    PREVIOUS
}
