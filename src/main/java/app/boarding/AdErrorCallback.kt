package app.boarding

/**
 * The files that name AdErrorCallback from app.boarding (such as LocationFragment) get free.alquran.holyquran.architecture.presentation.main.LocationSelectionListener.
 */
typealias AdErrorCallback = free.alquran.holyquran.architecture.presentation.main.LocationSelectionListener
