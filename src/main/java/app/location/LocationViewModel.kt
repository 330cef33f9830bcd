package app.location

/**
 * The files that name LocationViewModel from app.location (such as LocationFragment) get citypicker.CitiesViewModel.
 */
typealias LocationViewModel = citypicker.CitiesViewModel
