package app.boarding

/**
 * The files that name QariRepository from app.boarding (such as LocationFragment) get app.boarding.LocationSearchActionListener.
 */
typealias QariRepository = app.boarding.LocationSearchActionListener
