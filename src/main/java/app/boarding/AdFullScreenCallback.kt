package app.boarding

/**
 * The files that name AdFullScreenCallback from app.boarding (such as LocationFragment) get app.boarding.LocationCallbacks.
 */
typealias AdFullScreenCallback = app.boarding.LocationCallbacks
